// Stand-in for the backend's payment endpoints of payment.coroutines.RideApi (the rider's payment methods, selecting and deleting one, Stripe charges and intents, the wallet and corporate accounts), part of BackendStandIn.
package backend

/**
 * Keeps each rider's payment methods (by phone; two cards at the start, a test may change
 * [methods]) and the selected one ([selected], the first at the start). user/payment/methods answers
 * the rider's methods; .../select selects one the rider has (status 1) and answers the selected
 * method; .../delete removes one (status 0) or answers status 1 with a message for an id the rider
 * does not have. No card can be charged here (Stripe's servers are out of reach): a charge answers
 * not succeeded, an intent gets a client secret Stripe will not know, a handled intent answers
 * not successful. user/card/delete (the profile's delete card) removes the selected card and
 * answers a message. The wallet answers the Stripe provider and the selected card; a corporate
 * account save is kept in [corporateAccounts].
 */
class PaymentStandIn {
    val methods: MutableMap<String, MutableList<Map<String, Any?>>> = java.util.concurrent.ConcurrentHashMap()
    val selected: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()
    val charges: MutableList<Pair<String?, Long>> = java.util.Collections.synchronizedList(mutableListOf())
    val corporateAccounts: MutableMap<String, Map<String, String>> = java.util.concurrent.ConcurrentHashMap()

    /** The web provider's payments ([answer]'s user/payment/request): it charges the selected card, or, with none, gives its page, in the browser when [webPaymentInBrowser]. */
    val webPayments = java.util.concurrent.atomic.AtomicInteger()
    @Volatile var webPaymentInBrowser = false

    /** The cost of saving a card and its currency (the rider settings' saveCardCost), null: free. */
    @Volatile var saveCardCost: Pair<String, String>? = null

    fun methodsOf(phone: String): MutableList<Map<String, Any?>> = methods.getOrPut(phone) {
        java.util.Collections.synchronizedList(mutableListOf(card("pm_visa_4242", "Visa", "•••• 4242"), card("pm_mc_4444", "Mastercard", "•••• 4444")))
    }

    private fun selectedOf(phone: String): Map<String, Any?>? {
        val list = methodsOf(phone)
        val id = selected[phone] ?: list.firstOrNull()?.get("id") as String?
        return synchronized(list) { list.firstOrNull { it["id"] == id } }
    }

    private fun selectedJson(method: Map<String, Any?>?) = method?.let {
        mapOf("name" to it["title"], "displayName" to "${it["title"]} ${it["subtitle"]}", "iconUrl" to null, "subtitle" to it["subtitle"], "badge" to null)
    }

    /** The answer's HTTP status and body (a message for a status other than 200). */
    fun answer(phone: String, path: String, params: Map<String, String>): Pair<Int, Any?> {
        val list = methodsOf(phone)
        return when (path) {
            "user/payment/methods" -> 200 to synchronized(list) { list.toList() }
            "user/payment/methods/select" -> {
                val id = params["paymentMethodId"].orEmpty()
                if (synchronized(list) { list.none { it["id"] == id } }) return 200 to mapOf("status" to 0, "selectedPaymentMethod" to selectedJson(selectedOf(phone)))
                selected[phone] = id
                200 to mapOf("status" to 1, "selectedPaymentMethod" to selectedJson(selectedOf(phone)))
            }
            "user/payment/methods/delete" -> {
                val id = params["enrollment_id"].orEmpty()
                if (!synchronized(list) { list.removeAll { it["id"] == id } }) {
                    return 200 to mapOf("status" to 1, "errorMessage" to "No such payment method", "selectedPaymentMethod" to selectedJson(selectedOf(phone)))
                }
                if (selected[phone] == id) selected.remove(phone)
                200 to mapOf("status" to 0, "errorMessage" to null, "selectedPaymentMethod" to selectedJson(selectedOf(phone)))
            }
            "user/payment/stripe/charge" -> {
                val amount = params["amount"]?.toLongOrNull() ?: return 400 to "Missing amount"
                charges += params["payment_method_id"] to amount
                200 to mapOf("succeeded" to false, "requiresAction" to false, "status" to null, "errorMessage" to "The card was not charged", "clientSecret" to null)
            }
            "user/payment/stripe/intent" -> {
                val amount = params["amount"]?.toLongOrNull() ?: return 400 to "Missing amount"
                val id = "pi_standin_${phone.filter(Char::isDigit)}_$amount"
                200 to mapOf("clientSecret" to "${id}_secret_standin")
            }
            "user/payment/stripe/handled" -> 200 to mapOf("success" to false, "message" to "The payment was not completed")
            "user/card/delete" -> {
                val card = selectedOf(phone) ?: return 200 to mapOf("message" to "There is no card to delete.")
                synchronized(list) { list.remove(card) }
                selected.remove(phone)
                200 to mapOf("message" to "The card ${card["subtitle"]} was deleted.")
            }
            "user/payment/request" -> {
                val amount = params["amount"]?.toLongOrNull() ?: return 400 to "Missing amount"
                val card = selectedOf(phone)?.get("id") as String?
                if (card != null) charges += card to amount
                val id = "wp_${phone.filter(Char::isDigit)}_${webPayments.incrementAndGet()}"
                200 to mapOf("id" to id, "paymentMethodId" to card, "paymentUrl" to "https://pay.standin.example/pay/$id?amount=$amount", "callbackUrl" to webPaymentInBrowser)
            }
            "user/payment/corporate/save" -> {
                corporateAccounts[phone] = params.filterKeys { it != "metadata" }
                200 to mapOf("success" to true, "message" to "Saved")
            }
            else -> 200 to mapOf(
                "paymentProvider" to "Stripe",
                "card" to selectedOf(phone)?.let { "${it["title"]} ${it["subtitle"]}" },
                "cardActive" to selectedOf(phone)?.get("id"),
                "requiresPayment" to false,
            )
        }
    }

    private fun card(id: String, title: String, subtitle: String): Map<String, Any?> = mapOf("id" to id, "title" to title, "subtitle" to subtitle)

    companion object {
        val PATHS = setOf(
            "user/payment/methods", "user/payment/methods/select", "user/payment/methods/delete", "user/payment/stripe/charge",
            "user/payment/stripe/intent", "user/payment/stripe/handled", "user/payment/corporate/save", "user/wallet", "user/card/delete",
            "user/payment/request",
        )
        val STRINGS = mapOf(
            "payment.methods.title" to "Payment methods",
            "payment.method" to "Payment method",
            "payment.methods.delete" to "Delete",
            "payment.methods.add.card" to "Add card",
            "payment.methods.google.pay" to "Google Pay",
            "payment.methods.bancontact" to "Bancontact",
            "payment.methods.web" to "Pay online",
            "payment.methods.corporate" to "Corporate account",
            "alert.add.card.title" to "Add a payment card",
            "alert.add.card.description" to "Add a card to pay for your rides.",
            "alert.add.card.submit" to "Add card",
            "payment.web.title" to "Payment",
            "alert.delete.card.title" to "Delete your card?",
            "alert.delete.card.description" to "You will need a card again to ride.",
            "alert.delete.card.submit" to "Yes, delete it",
        )
    }
}
