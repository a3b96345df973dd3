/*
 * Deletes the swiped card for the enrollment id and the customer id taken from the view model's
 * arguments. It wraps DeleteCardAction in a Fetcher on the repository's API dispatcher, with
 * DeleteCardErrorHandler as its error handler, and returns the flow's first emitted value.
 */
package app.paymentmethod.ui

import payment.coroutines.DeleteCardAction
import payment.coroutines.DeleteCardErrorHandler
import payment.coroutines.PaymentRepository
import kotlinx.coroutines.flow.first
import app.fetch.Fetcher
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel

/** Coroutine body of the view model's onSwipeToDelete: deletes the swiped payment method. */
class SwipeToDeleteContinuation(
    val viewModel: PaymentMethodViewModel,
    val enrollmentId: String,
) : suspend () -> Any? {
    /**
     * first() suspends until one value arrives. It throws NoSuchElementException if the flow
     * completes empty.
     */
    override suspend fun invoke(): Any? {
        val repository: PaymentRepository = viewModel.paymentRepository
        val customerId: String = viewModel.args.customerId
        return (
            Fetcher(
                DeleteCardAction(repository, enrollmentId, customerId, null),
                repository.apiDispatcher,
                onError = DeleteCardErrorHandler(repository, null),
            ).flow
        ).first()
    }
}
