/*
 * Connects results returned from other screens to the home view model. Each observer is registered
 * on the "homeRoute" handle within the given scope and either writes one state flow or triggers
 * one action, such as a reset, a ride refresh or map centering. It runs when homeUiState
 * collection starts, so the observers live only as long as that scope. After registering them, it
 * launches a check that moves stale rental dates forward.
 */
package tormevan.app.ui.screens.home.rental

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import rentalhome.RentalDates
import rentalhome.ZoneSelection
import app.navigation.observeResult
import app.navigation.NavigationResultKey
import tormevan.app.data.rent.RentVehicleModel
import tormevan.app.data.vehicle.SelectedPaymentMethod

class NavigationResultHandler(
    private val model: RentalHomeViewModel
) {
    fun handle(scope: CoroutineScope) {
        val nav = model.navigator
        nav.handle("homeRoute").observeResult(
            NavigationResultKey.RentalCalendarResult,
            scope
        ) { dates: RentalDates ->
            model.rentalDates.value = dates
        }
        val endRideHandle = nav.handle("homeRoute")
        endRideHandle.observeResult(
            NavigationResultKey.EndRideNavigationResult,
            scope
        ) { _: Any? ->
            RentalHomeViewModel.resetRentalState(model)
        }
        nav.handle("homeRoute").observeResult(
            NavigationResultKey.StartRideNavigationResultSuccess,
            scope
        ) { _: Any? ->
            model.currentRideCache.refresh()
        }
        nav.handle("homeRoute").observeResult(
            NavigationResultKey.AddonInfoNavigationCheckChangeResult,
            scope
        ) { addonId: Int ->
            val selected = model.selectedAddonIds.value
            // Toggles membership: an id already in the set is removed, otherwise it is added; e.g.
            // {3} with 5 gives {3, 5}, and {3, 5} with 5 gives {3}.
            model.selectedAddonIds.value = if (addonId in selected) selected - addonId else selected + addonId
        }
        nav.handle("homeRoute").observeResult(
            NavigationResultKey.CarListNavigationResult,
            scope
        ) { vehicleModel: RentVehicleModel ->
            model.rentVehicleModel.value = vehicleModel
        }
        val selectLocationHandle = nav.handle("homeRoute")
        selectLocationHandle.observeResult(
            NavigationResultKey.RentSelectLocationNavigationResult,
            scope
        ) { selection: ZoneSelection ->
            model.zoneSelection.value = selection
        }
        val locationRationaleHandle = nav.handle("homeRoute")
        locationRationaleHandle.observeResult(
            NavigationResultKey.LocationRationaleNavigationResult,
            scope
        ) { _: Any? ->
            model.centerMap()
        }
        locationRationaleHandle.observeResult(
            NavigationResultKey.SelectedPaymentMethodResult,
            scope
        ) { method: SelectedPaymentMethod ->
            model.selectedPaymentMethod.value = method
        }
        // Runs after the observers are registered, in the same scope; it replaces the dates only
        // when their start is empty or already past.
        scope.launch { model.updateRentalDateIfNecessary() }
    }
}
