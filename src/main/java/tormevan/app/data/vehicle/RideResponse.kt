/*
 * Ride-start answer: vehicles, addons and count, plus any shortfall of funds with its amount and
 * currency.
 */
package tormevan.app.data.vehicle

data class RideResponse(
    val vehicles: List<Vehicle>,
    val addons: List<Addon> = emptyList(),
    val vehicleCount: Int = 0,
    val insufficientFunds: Boolean = false,
    val amount: Long? = null,
    val currency: String? = null
)
