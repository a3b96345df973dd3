// Stand-in for the backend's Stripe charge answers that need 3-D Secure (user/payment/stripe/charge and .../handled of payment.coroutines.RideApi), part of BackendStandIn.
package backend

/**
 * Stripe charges of cards whose bank asks for 3-D Secure ([threeDSecureCards], none at the start; a
 * test may add one): the charge answers "requires action" with the client secret of a new payment
 * intent ([intents]); the handled intent then answers not successful, as no card is charged here.
 * Other cards and unknown intents get [PaymentStandIn]'s answers (not charged).
 */
class StripeStandIn(private val payment: PaymentStandIn) {
    val threeDSecureCards: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()
    val intents: MutableMap<String, Pair<String, Long>> = java.util.concurrent.ConcurrentHashMap()

    /** The answer's HTTP status and body (a message for a status other than 200). */
    fun answer(phone: String, path: String, params: Map<String, String>): Pair<Int, Any?> {
        if (path == CHARGE) {
            val card = params["payment_method_id"]
            val amount = params["amount"]?.toLongOrNull()
            if (card == null || amount == null || card !in threeDSecureCards) return payment.answer(phone, path, params)
            payment.charges += card to amount
            val id = "pi_3ds_${phone.filter(Char::isDigit)}_${intents.size + 1}"
            intents[id] = card to amount
            return 200 to mapOf("succeeded" to true, "requiresAction" to true, "status" to "requires_action", "errorMessage" to null, "clientSecret" to "${id}_secret_standin")
        }
        intents[params["intent_id"]] ?: return payment.answer(phone, path, params)
        return 200 to mapOf("success" to false, "message" to "The bank confirmed it, but the card was not charged.")
    }

    companion object {
        const val CHARGE = "user/payment/stripe/charge"
        val PATHS = setOf(CHARGE, "user/payment/stripe/handled")
        val STRINGS = mapOf(
            "payment.save.card.cost.title" to "Saving a card has a cost",
            "payment.save.card.cost.description" to "Saving this card costs",
            "payment.save.card.cost.submit" to "Accept",
        )
    }
}
