package tormevan.app.ui.screens.taxibookings

import app.ui3.NavRoute
import kotlinx.coroutines.flow.StateFlow
import tormevan.app.data.taxi.ScheduledRide

/** The rides the sheet shows; null while loading. */
val TaxiScheduledRidesViewModel.uiState: StateFlow<List<ScheduledRide>?> get() = rides

/** Asks whether to cancel the scheduled ride [bookingId] (the cancel dialog). */
fun TaxiScheduledRidesViewModel.onCancelRide(bookingId: Int) {
    navigator.navigate(NavRoute.NavigateTo("taxiCancelBookingRoute/$bookingId"))
}

/** Fetches the scheduled rides again (after a cancel). */
fun TaxiScheduledRidesViewModel.refreshScheduledRides() {
    scheduledRidesFetcher.refresh()
}
