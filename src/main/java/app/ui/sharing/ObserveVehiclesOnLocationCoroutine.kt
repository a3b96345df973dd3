/*
 * Watches the booking-locked flag and location availability together and passes each latest pair
 * to LocationReadyCollector, which refreshes vehicles once both are true.
 */
package app.ui.sharing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel

// Hands every combination of the two flags to LocationReadyCollector.
internal class ObserveVehiclesOnLocationCoroutine(
    private val viewModel: SharingHomeViewModel
) {
    suspend fun CoroutineScope.run() {
        val bookingLocked = viewModel.isBookingLocked
        val locationAvailable = viewModel.locationObserver.locationAvailable
        val collector = LocationReadyCollector(viewModel)
        // combine emits only after both flows have produced a value, and collect keeps suspending
        // while they run.
        combine(bookingLocked, locationAvailable) { locked, hasLocation ->
            collector(locked, hasLocation)
        }.collect()
    }
}
