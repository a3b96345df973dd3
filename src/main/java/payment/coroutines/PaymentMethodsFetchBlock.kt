/*
 * Wraps one payment-methods api call as a suspend block; the constructor fixes the request fields.
 */
package payment.coroutines

import tormevan.app.data.payment.PaymentMethodsBody

class PaymentMethodsFetchBlock(private val repository: PaymentRepository, private val customerId: String, private val accountId: Long?, private val includeExpired: Boolean) {
    /**
     * Each call builds a new PaymentMethodsBody from the same fields, and accountId may be null.
     */
    suspend operator fun invoke() = repository.api.paymentMethods(PaymentMethodsBody(
        customerId = customerId,
        accountId = accountId,
        includeExpired = includeExpired
    ))
}
