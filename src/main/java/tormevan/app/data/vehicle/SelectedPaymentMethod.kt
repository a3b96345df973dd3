package tormevan.app.data.vehicle

import java.io.Serializable

/**
 * Serializable: it travels as the navigation result "SelectedPaymentMethodResult".
 */
data class SelectedPaymentMethod(
    val name: String?,
    val displayName: String?,
    val iconUrl: String?,
    val subtitle: String?,
    val badge: String?
) : Serializable
