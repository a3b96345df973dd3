package payment.coroutines

import tormevan.app.data.payment.SetPaymentMethodAsSelectedBody

/**
 * Both ids are required; invoke calls the api directly, with no switch to the repository
 * dispatcher.
 */
class SetPaymentMethodSelectedBlock(private val repository: PaymentRepository, private val customerId: String, private val paymentMethodId: String) {
    suspend operator fun invoke() = repository.api.setPaymentMethodAsSelected(SetPaymentMethodAsSelectedBody(
        customerId = customerId,
        paymentMethodId = paymentMethodId
    ))
}
