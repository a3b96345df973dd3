/*
 * Packs the vehicle model, rental, addon rows, button loading counter and vehicle into a
 * VehicleCardData, so the view model's five-way combine emits one value.
 */
package tormevan.app.ui.screens.home.rental

import tormevan.app.data.rent.RentVehicleModel
import tormevan.app.data.rent.Rental
import tormevan.app.data.vehicle.Vehicle

class VehicleCardDataMapper(
    val rentVehicleModel: RentVehicleModel?,
    val rental: Rental?,
    val addons: List<RentalState.Addon>,
    val buttonLoading: Int,
    val vehicle: Vehicle?
) {
    fun map(): RentalHomeViewModel.VehicleCardData {
        return RentalHomeViewModel.VehicleCardData(
            rentVehicleModel,
            rental,
            addons,
            buttonLoading,
            vehicle
        )
    }
}
