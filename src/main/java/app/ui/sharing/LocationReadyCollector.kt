package app.ui.sharing

import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel

// Refreshes the vehicles once both flags are set, then clears the booking flag.
internal class LocationReadyCollector(
    private val viewModel: SharingHomeViewModel
) {
    suspend operator fun invoke(locked: Boolean, hasLocation: Boolean) {
        if (locked && hasLocation) {
            viewModel.vehiclesFetcher.refresh()
            // Cleared only after refresh returns; if refresh throws, the flag stays set.
            viewModel.isBookingLocked.value = false
        }
    }
}
