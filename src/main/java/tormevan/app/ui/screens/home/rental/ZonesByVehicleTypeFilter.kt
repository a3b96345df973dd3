/*
 * Chooses which zones to show for the current vehicle type, and the selected vehicle's type takes
 * priority over the chosen model's type.
 */
package tormevan.app.ui.screens.home.rental

import tormevan.app.data.rent.RentVehicleModel
import tormevan.app.data.rent.RentZone
import tormevan.app.data.vehicle.Vehicle
import tormevan.app.data.map.ZoneWithVehicleTypes

fun zonesByVehicleTypeFilter(
    zones: List<ZoneWithVehicleTypes>,
    vehicle: Vehicle?,
    model: RentVehicleModel?
): List<ZoneWithVehicleTypes> {
    val result = mutableListOf<ZoneWithVehicleTypes>()
    if (vehicle?.vehicleType != null) {
        for (zone in zones) {
            if (zone.vehicleTypes.contains(vehicle.vehicleType)) {
                result.add(zone)
            }
        }
    } else if (model?.vehicleType != null) {
        for (zone in zones) {
            if (zone.vehicleTypes.contains(model.vehicleType)) {
                result.add(zone)
            }
        }
    } else {
        // With no type known, only RentZone entries are kept. With a type, e.g. a selected vehicle
        // of type X, every zone whose vehicleTypes contain X is kept, whether or not it is a
        // RentZone.
        for (zone in zones) {
            if (zone is RentZone) result.add(zone)
        }
    }
    return result
}
