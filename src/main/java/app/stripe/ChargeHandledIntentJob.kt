package app.stripe

import kotlinx.coroutines.flow.first

/**
 * Requests the confirmation of the payment intent with the given client secret
 * from the payment repository and returns its first result.
 */
suspend fun StripeManager.chargeHandledIntentJob(
    clientSecret: String,
) = stripeHelper.confirmPaymentIntent(clientSecret).first()
