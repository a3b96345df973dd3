/*
 * Answer holding the client secret of a new payment intent.
 */
package tormevan.app.data.payment

data class PaymentIntentResponse(
    val clientSecret: String
)
