/*
 * Wallet answer: the payment provider and its client token, the payment options, the card and the
 * auto top-up settings.
 */
package tormevan.app.data.payment

data class WalletResponse(
    val paymentProvider: String?,
    val clientToken: String? = null,
    val merchantId: String? = null,
    val paymentOptions: List<PaymentOption> = emptyList(),
    val card: String? = null,
    val cardActive: String? = null,
    val isAutoTopUpAvailable: Boolean? = null,
    val autoTopUpThreshold: String? = null,
    val autoTopUpAmount: String? = null,
    val isAutoTopUpLoading: Boolean? = null,
    val note: String? = null,
    val requiresPayment: Boolean = false
) {
    data class PaymentOption(
        val publishableKey: String,
        val merchantName: String,
        val amount: Long = 0
    )

    /**
     * paymentProvider stays a nullable string; these three values are the named providers.
     */
    enum class PaymentProvider { Stripe, Cash, Web }
}
