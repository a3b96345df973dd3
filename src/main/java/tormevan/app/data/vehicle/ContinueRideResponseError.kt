/*
 * Failed continue of a paused ride, with funds details and a message; Java reads the fields
 * directly.
 */
package tormevan.app.data.vehicle

data class ContinueRideResponseError(
    @JvmField val isInsufficientFunds: Boolean,
    @JvmField val requiredAmount: Long?,
    @JvmField val currency: String?,
    @JvmField val message: String?
) : ContinueRideResponse
