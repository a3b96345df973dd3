/*
 * The map's vehicle answer: vehicles, addons, stations, hidden vehicles, reservations, booking
 * lock, notices and errors. Each field has a default, which is empty, false or null.
 */
package tormevan.app.data.vehicle

data class VehiclesResponse(
    val vehicles: List<Vehicle> = emptyList(),
    val addons: List<Addon> = emptyList(),
    val stations: List<Station> = emptyList(),
    val hiddenVehicles: List<HiddenVehicle> = emptyList(),
    val rideVehicleIds: List<Int> = emptyList(),
    val reservedCount: Int? = null,
    val reservationExpiry: Long? = null,
    val bookingLocked: Boolean = false,
    val lockedMessage: String? = null,
    val infoMessage: String? = null,
    val isNoticeVisible: Boolean = false,
    val accountId: Int? = null,
    val errorTitle: String? = null,
    val errorMessage: String? = null
)
