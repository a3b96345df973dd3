package payment.coroutines

import tormevan.app.data.payment.SetPaymentMethodAsSelectedBody
import tormevan.app.data.payment.SetPaymentMethodAsSelectedResponse

/**
 * Both ids are required; invoke calls the api directly, with no switch to the repository
 * dispatcher.
 */
class SetPaymentMethodSelectedBlock(private val repository: PaymentRepository, private val customerId: String, private val paymentMethodId: String) : suspend () -> SetPaymentMethodAsSelectedResponse {
    /** The lambda form the payment-method screen builds: method id first, then customer id, then its unused continuation. */
    constructor(repository: PaymentRepository, paymentMethodId: String, customerId: String, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) :
        this(repository, customerId, paymentMethodId)

    override suspend operator fun invoke() = repository.api.setPaymentMethodAsSelected(SetPaymentMethodAsSelectedBody(
        customerId = customerId,
        paymentMethodId = paymentMethodId
    ))
}
