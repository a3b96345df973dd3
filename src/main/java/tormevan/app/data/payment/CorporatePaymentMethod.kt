package tormevan.app.data.payment

import java.io.Serializable

/**
 * Serializable so that it can be kept in a saveable.
 */
data class CorporatePaymentMethod(
    val id: String,
    val name: String
) : Serializable
