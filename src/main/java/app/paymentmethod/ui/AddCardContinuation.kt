package app.paymentmethod.ui

import kotlinx.coroutines.CoroutineScope
import app.stripe.StripeManager
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel

/** Coroutine body of the view model's onAddCard: asks the Stripe manager to start adding a card. */
class AddCardContinuation(
    val viewModel: PaymentMethodViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val stripeManager: StripeManager = viewModel.resourceProvider
        // Only sends the AddCard intent; this body returns once the send completes, not when a
        // card is added.
        stripeManager.events.send(StripeManager.StripeManagerIntent.LaunchPaymentMethodActivity(false))
    }
}
