package app.paymentmethod.ui

import app.stripe.StripeManager
import tormevan.app.data.payment.StripeChargeResponse
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel

/**
 * Handles a Stripe charge response: confirms right away when no further action is needed,
 * otherwise hands the client secret to the Stripe manager, or clears the selection without one.
 */
class StripeChargeResponseContinuation(
    val viewModel: PaymentMethodViewModel,
) : suspend (StripeChargeResponse) -> Unit {
    override suspend fun invoke(response: StripeChargeResponse) {
        // A charge needing no further action is confirmed with its status straight away, and the
        // client secret is not read.
        if (!response.requiresAction) {
            viewModel.onPaymentMethodConfirmed(response.status)
            return
        }
        val clientSecret: String? = response.clientSecret
        // Action is required but no secret came back, so nothing can be sent to confirm; the
        // selection snapshot is cleared instead.
        if (clientSecret == null) {
            viewModel.clearSelectionSnapshot()
        } else {
            val stripeManager: StripeManager = viewModel.resourceProvider
            stripeManager.events.send(StripeManager.StripeManagerIntent.RequiresAction(clientSecret))
        }
    }
}
