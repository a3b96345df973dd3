package app.stripe

import kotlin.coroutines.Continuation
import tormevan.app.data.payment.ConfirmPaymentIntentResponse

/**
 * The class form [PaymentResultCallback] builds of [chargeHandledIntentJob]: asks the server about
 * the payment intent [intentId] Stripe has handled.
 */
class ChargeHandledIntentJob(
    private val manager: StripeManager,
    private val intentId: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend () -> ConfirmPaymentIntentResponse {
    override suspend fun invoke(): ConfirmPaymentIntentResponse = manager.chargeHandledIntentJob(intentId)
}

/**
 * The class form [PaymentResultCallback] builds of [handleConfirmPaymentIntentResponse]: [onSuccess]
 * for a successful answer, else [onError] with its message.
 */
class ConfirmPaymentIntentHandler(
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val onSuccess: () -> Unit,
    private val onError: (String) -> Unit,
) : suspend (ConfirmPaymentIntentResponse) -> Unit {
    override suspend fun invoke(response: ConfirmPaymentIntentResponse) =
        handleConfirmPaymentIntentResponse(response, onSuccess, onError)
}
