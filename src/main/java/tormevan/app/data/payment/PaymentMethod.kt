/*
 * A payment method as listed: its id, title and subtitle.
 */
package tormevan.app.data.payment

data class PaymentMethod(
    val id: String,
    val title: String,
    val subtitle: String
)
