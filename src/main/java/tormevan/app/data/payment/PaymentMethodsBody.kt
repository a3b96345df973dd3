/*
 * Request body for a customer's payment methods, with a flag for expired ones.
 */
package tormevan.app.data.payment

data class PaymentMethodsBody(
    val customerId: String,
    val accountId: Long?,
    val includeExpired: Boolean
)
