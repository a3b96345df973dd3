/*
 * Serializable result the add-card screen passes back, holding its controlFlow string.
 */
package app.ui.paymentaddcard

import java.io.Serializable

data class AddPaymentCardResult(
    val controlFlow: String,
) : Serializable
