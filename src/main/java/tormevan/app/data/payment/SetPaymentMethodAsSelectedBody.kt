/*
 * Request body that marks one of a customer's payment methods as selected.
 */
package tormevan.app.data.payment

data class SetPaymentMethodAsSelectedBody(
    val customerId: String,
    val paymentMethodId: String
)
