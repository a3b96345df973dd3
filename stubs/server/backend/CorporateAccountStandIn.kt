// Stand-in for the backend's corporate account form of payment.coroutines.RideApi (user/payment/corporate), part of BackendStandIn.
package backend

/**
 * Answers the corporate account form: a required company name (2 to 40 characters) and an optional
 * VAT number (8 to 14), both empty (PaymentStandIn keeps no metadata of a save), and the company's
 * bank account as the default payment method (the bank saved last, else the stand-in's bank). The
 * save itself is PaymentStandIn's user/payment/corporate/save, kept in [PaymentStandIn.corporateAccounts].
 */
class CorporateAccountStandIn(private val payment: PaymentStandIn) {
    fun answer(phone: String): Map<String, Any?> {
        val saved = payment.corporateAccounts[phone]
        return mapOf(
            "fields" to listOf(
                field("companyName", null, "Company name", true, 2, 40),
                field("vatNumber", null, "VAT number", false, 8, 14),
            ),
            "defaultPaymentMethod" to mapOf(
                "id" to (saved?.get("accountNumber") ?: "NL00STAN0000000001"),
                "name" to (saved?.get("bankName") ?: "Stand-in Bank"),
            ),
        )
    }

    private fun field(key: String, value: String?, label: String, required: Boolean, min: Int, max: Int) =
        mapOf("key" to key, "value" to value.orEmpty(), "label" to label, "required" to required, "minLength" to min, "maxLength" to max)

    companion object {
        val PATHS = setOf("user/payment/corporate")
        val STRINGS = mapOf(
            "corporate.account.title" to "Corporate account",
            "corporate.account.save" to "Save",
        )
    }
}
