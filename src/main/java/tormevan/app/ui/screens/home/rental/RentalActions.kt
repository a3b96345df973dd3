package tormevan.app.ui.screens.home.rental

import androidx.lifecycle.viewModelScope
import app.ui3.NavRoute
import rentalhome.ZoneSelection
import tormevan.app.ui.screens.rentalcarlist.CarListArgs

/*
 * What the rental home's sheets do on a tap, on its view model: load the rent zones, pick a pickup
 * or return zone, fetch the cars free for the trip and open the car list, book the chosen car,
 * cancel a booking.
 */

/** The rent zones the booking sheet offers. */
internal fun RentalHomeViewModel.loadZones() {
    jobLauncher.launchRequest(viewModelScope, request = { rideRepository.rentZones() }, onSuccess = { zones.value = it })
}

/** Pickup (start = true) or return zone chosen in the zone picker. */
internal fun RentalHomeViewModel.selectZone(start: Boolean, zoneId: Int) {
    val current = zoneSelection.value ?: ZoneSelection(null, null)
    zoneSelection.value = if (start) current.copy(startZoneId = zoneId) else current.copy(endZoneId = zoneId)
}

/** "Show available cars": the button loads while the cars are fetched, then the car list opens with them. */
internal fun RentalHomeViewModel.showAvailableCars() {
    val selection = zoneSelection.value ?: return
    val dates = rentalDates.value
    jobLauncher.launchRequest(
        viewModelScope,
        onStart = { availableCarsLoading.value = true },
        request = { rideRepository.availableCars(selection, dates, null) },
        onSuccess = { cars ->
            val args = CarListArgs(selection.startZoneId!!, selection.endZoneId!!, dates.start, dates.end, null, cars)
            navigator.navigate(NavRoute.NavigateTo(args.route()))
        },
        onFinish = { availableCarsLoading.value = false },
    )
}

/** Books the chosen car for the chosen zones and dates with the chosen add-ons; the card then shows the booking. */
internal fun RentalHomeViewModel.book() {
    val selection = zoneSelection.value ?: return
    val model = rentVehicleModel.value ?: return
    val dates = rentalDates.value
    jobLauncher.launchRequest(
        viewModelScope,
        onStart = { vehicleCardButtonLoading.value = 1 },
        request = { rideRepository.book(selection, dates, model.id, selectedAddonIds.value) },
        onSuccess = { currentRideCache.seed(android.os.SystemClock.elapsedRealtime(), it) },
        onFinish = { vehicleCardButtonLoading.value = 0 },
    )
}

/** An add-on row tapped: it is added to or taken off the booking. */
internal fun RentalHomeViewModel.toggleAddon(id: Int) {
    val selected = selectedAddonIds.value
    selectedAddonIds.value = if (id in selected) selected - id else selected + id
}
