/*
 * Request body that saves a corporate account with its bank details.
 */
package tormevan.app.data.payment

data class SaveCorporateAccountBody(
    val companyId: Int?,
    val metadata: Map<String, String>?,
    val bankName: String,
    val accountNumber: String?
)
