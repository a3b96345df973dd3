package tormevan.app.data.payment.custombaseurl

/**
 * The wallet reads id, url and saveCard; the payment method screen reads paymentMethodId,
 * paymentUrl and callbackUrl.
 */
data class PaymentRequestResponse(
    @JvmField val id: String = "",
    @JvmField val url: String? = null,
    @JvmField val saveCard: Boolean = false,
    @JvmField val paymentMethodId: String? = null,
    @JvmField val paymentUrl: String = "",
    @JvmField val callbackUrl: Boolean = false
)
