package app.reservation.ui

import java.io.Serializable

/** What the reservation screen hands back to home once the rider confirms: the vehicle to reserve. */
data class ReservationEvent(@JvmField val vehicleId: Int) : Serializable
