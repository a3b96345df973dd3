package payment.coroutines

import kotlin.coroutines.Continuation
import tormevan.app.data.payment.DeletePaymentMethodResponse

/**
 * Deletes the payment method [enrollmentId] of [customerId] (the payment-method screen's swipe to
 * delete); the last argument is the unused continuation of the lambda form the callers build.
 */
class DeleteCardAction(
    private val repository: PaymentRepository,
    private val enrollmentId: String,
    private val customerId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> DeletePaymentMethodResponse {
    override suspend fun invoke() = repository.api.deletePaymentMethod(enrollmentId, customerId)
}
