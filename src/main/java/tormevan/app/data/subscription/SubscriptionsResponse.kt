/*
 * Subscriptions answer: the offers, their areas, the active subscription's id and its flags.
 */
package tormevan.app.data.subscription

data class SubscriptionsResponse(
    val subscriptionId: Int?,
    val hasActiveSubscription: Boolean,
    val subscriptions: List<Subscription>,
    val areas: List<Area>,
    val showAction: Boolean,
    val active: Boolean
)
