package app.paymentmethod.ui

import kotlinx.coroutines.CoroutineScope
import app.stripe.StripeManager
import tormevan.app.data.payment.AddPaymentMethod
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel

/** Coroutine body of the view model's onAddGooglePay: starts Google Pay for the method's amount. */
class AddGooglePayContinuation(
    val viewModel: PaymentMethodViewModel,
    val addPaymentMethod: AddPaymentMethod,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val stripeManager: StripeManager = viewModel.resourceProvider
        // The amount is read from the AddPaymentMethod given at construction, at the moment this
        // body runs.
        val amount: Long = addPaymentMethod.amount
        stripeManager.launchGooglePay(amount)
    }
}
