/*
 * Current ride answer; missing fields default to null and an empty addon list.
 */
package tormevan.app.data.rent

import tormevan.app.data.vehicle.Addon
import tormevan.app.data.vehicle.Vehicle

data class CurrentRideResponse(
    val vehicle: Vehicle? = null,
    val rental: Rental? = null,
    val addons: List<Addon> = emptyList()
)
