/*
 * Corporate account form: its input fields and the default payment method.
 */
package tormevan.app.data.payment

data class CorporateAccountResponse(
    val fields: List<InputField>,
    val defaultPaymentMethod: CorporatePaymentMethod?
)
