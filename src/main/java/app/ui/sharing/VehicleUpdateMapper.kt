/*
 * Maps a ride response to a copy where every vehicle whose id matches the result takes its paused
 * value; others pass through unchanged, order kept.
 */
package app.ui.sharing

import app.home.VehiclePauseStateUpdatedResult
import tormevan.app.data.vehicle.RideResponse
import tormevan.app.data.vehicle.Vehicle

// Replaces the pause state of the vehicle the result refers to.
internal class VehicleUpdateMapper(
    private val filter: VehiclePauseStateUpdatedResult
) : (RideResponse) -> RideResponse {
    override fun invoke(p1: RideResponse): RideResponse {
        val vehicles = p1.vehicles
        // Presizes the list to the source size when it is a Collection, otherwise to 10.
        val arrayList = ArrayList<Vehicle>(if (vehicles is Collection<*>) vehicles.size else 10)
        for (item in vehicles) {
            var vehicle = item
            if (vehicle.id == filter.vehicleId) {
                vehicle = vehicle.copy(paused = filter.paused)
            }
            arrayList.add(vehicle)
        }
        return p1.copy(arrayList)
    }
}
