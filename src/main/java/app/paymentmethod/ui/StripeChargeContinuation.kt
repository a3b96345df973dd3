package app.paymentmethod.ui

import payment.coroutines.PaymentRepository
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel

/** Coroutine body of the view model's stripeCharge: charges the given payment method. */
class StripeChargeContinuation(
    val viewModel: PaymentMethodViewModel,
    val paymentMethodId: String,
    val amount: Long,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val repository: PaymentRepository = viewModel.paymentRepository
        // Goes through stripeChargeCached and returns its result to the caller unchanged.
        return repository.stripeChargeCached(paymentMethodId, amount)
    }
}
