package app.api

/**
 * The type of [app.stripe.StripeManager]'s `api` parameter. The recovered code names it only there
 * and calls nothing on it, so it has no members.
 */
class EventAPI
