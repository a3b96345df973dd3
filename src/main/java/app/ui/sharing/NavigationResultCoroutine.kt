package app.ui.sharing

import app.home.VehiclePauseStateUpdatedResult
import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel

// Applies a pause state result to the cached ride response, if one is loaded.
internal class NavigationResultCoroutine(
    private val viewModel: SharingHomeViewModel
) {
    suspend fun run(filter: VehiclePauseStateUpdatedResult) {
        // With no ride response loaded, the pause result is dropped and not stored.
        viewModel.rideUpdatesFetcher.value?.updateCache(VehicleUpdateMapper(filter))
    }
}
