// Stand-in for the backend's wallet endpoints of payment.coroutines.RideApi (the wallet and its auto top-up switch) and the promo-code endpoint of app.coupons.CouponApi, part of BackendStandIn.
package backend

/**
 * Keeps each rider's auto top-up switch (by phone; off at the start). user/wallet answers [provider] (at the start
 * Stripe), three top-up amounts (in cents) and the rider's selected card from
 * [PaymentStandIn] (the charge itself goes to PaymentStandIn's user/payment/stripe/charge, which
 * answers not charged; a payment is required while the rider has no card); user/wallet/auto-topup sets the switch when "enabled" is sent and answers
 * it. user/promo-code answers the rider's own code to share (kept in [promoCodes]) and its text.
 */
class WalletStandIn(private val payment: PaymentStandIn) {
    val autoTopUp: MutableMap<String, Boolean> = java.util.concurrent.ConcurrentHashMap()
    /** Each rider's own promo code to share (made from the phone's last digits on first ask). */
    val promoCodes: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()
    /** The provider user/wallet answers ("STRIPE"; "WEB": the web provider, paid through PaymentStandIn's user/payment/request). */
    @Volatile var provider = "STRIPE"

    fun answer(phone: String, path: String, params: Map<String, String>): Pair<Int, Any?> = when (path) {
        "user/promo-code" -> {
            val code = promoCodes.getOrPut(phone) { "RIDE" + phone.filter(Char::isDigit).takeLast(4) }
            200 to mapOf("code" to code, "shareText" to "Ride with me: use code $code for a free ride.")
        }
        "user/wallet/auto-topup" -> {
            params["enabled"]?.let { autoTopUp[phone] = it.toBoolean() }
            200 to mapOf("enabled" to (autoTopUp[phone] ?: false))
        }
        else -> {
            val methods = payment.methodsOf(phone)
            val card = payment.selected[phone] ?: synchronized(methods) { methods.firstOrNull()?.get("id") as String? }
            200 to mapOf(
                "paymentProvider" to provider,
                "clientToken" to null,
                "merchantId" to "merchant.standin",
                "paymentOptions" to listOf(1000L, 2000L, 5000L).map { mapOf("publishableKey" to "pk_test_standin", "merchantName" to "Rides", "amount" to it) },
                "card" to card?.let { "card" },
                "cardActive" to card,
                "isAutoTopUpAvailable" to true,
                "autoTopUpThreshold" to "€5.00",
                "autoTopUpAmount" to "€20.00",
                "isAutoTopUpLoading" to false,
                "note" to null,
                "requiresPayment" to (card == null),
            )
        }
    }

    companion object {
        /** "user/wallet" is also in PaymentStandIn.PATHS; BackendStandIn asks this stand-in first. */
        val PATHS = setOf("user/wallet", "user/wallet/auto-topup", "user/promo-code")
        val STRINGS = mapOf(
            "wallet.balance" to "Balance",
            "wallet.topup" to "Top up",
            "wallet.payment.methods" to "Payment methods",
            "wallet.topup.title" to "Choose an amount",
            "wallet.topup.button" to "Pay",
            "wallet.topup.close" to "Close",
            "wallet.auto.topup.title" to "Auto top-up",
            "wallet.auto.topup.info" to "When your balance falls below %s, %s is added.",
            "wallet.payment.success" to "%s added to your wallet",
            "wallet.payment.success.ok" to "OK",
            "payment.success" to "Payment successful",
            "share.promo.title" to "Invite friends, ride for free",
            "share.promo.button" to "Share code",
        )
    }
}
