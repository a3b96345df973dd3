/*
 * Result of confirming a payment intent: a success flag and a message.
 */
package tormevan.app.data.payment

data class ConfirmPaymentIntentResponse(
    val success: Boolean?,
    val message: String
)
