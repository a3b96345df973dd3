/*
 * Reservation screen route arguments, read by a Moshi adapter; only vehicleId is non-nullable.
 */
package tormevan.app.ui.screens.reservation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReservationArgs(
    val vehicleId: Int,
    val vehicleName: String?,
    val reservationMinutes: Int?
)
