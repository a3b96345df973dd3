package app.reservation.ui

import java.io.Serializable

/** What the reservation screen hands back to home once the rider confirms: the vehicle to reserve. */
data class ReservationResult(val vehicleId: Int) : Serializable
