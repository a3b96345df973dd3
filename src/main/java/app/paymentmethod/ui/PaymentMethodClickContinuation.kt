/*
 * Selects the clicked payment method for the customer taken from the view model's navigation
 * arguments. It wraps SetPaymentMethodSelectedBlock in a Fetcher that runs on the repository's API
 * dispatcher, with SetPaymentMethodRefreshBlock as its unauthorized handler, and returns the first
 * value the flow emits.
 */
package app.paymentmethod.ui

import payment.coroutines.PaymentRepository
import payment.coroutines.SetPaymentMethodRefreshBlock
import payment.coroutines.SetPaymentMethodSelectedBlock
import kotlinx.coroutines.flow.first
import app.fetch.Fetcher
import tormevan.app.data.payment.PaymentMethod
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel

/** Coroutine body of the view model's onPaymentMethodClick: marks the clicked method as selected. */
class PaymentMethodClickContinuation(
    val viewModel: PaymentMethodViewModel,
    val paymentMethod: PaymentMethod,
) : suspend () -> Any? {
    /**
     * first() suspends until the flow emits. It throws NoSuchElementException if the flow
     * completes without emitting.
     */
    override suspend fun invoke(): Any? {
        val repository: PaymentRepository = viewModel.paymentRepository
        val id: String = paymentMethod.id
        val customerId: String = viewModel.args.customerId
        return (
            Fetcher(
                SetPaymentMethodSelectedBlock(
                    repository,
                    id,
                    customerId,
                    null
                ),
                repository.apiDispatcher,
                onUnauthorized = SetPaymentMethodRefreshBlock(repository, null),
            ).flow
        ).first()
    }
}
