package app.deeplink

import kotlinx.coroutines.withContext
import tormevan.app.features.BranchObserver

/**
 * Runs [SetVehicleIdFromDeepLinkBlock] for [vehicleId] on the observer's background dispatcher.
 *
 * @param vehicleId Vehicle id passed in from the deep link
 */
suspend fun BranchObserver.SetVehicleIdFromDeepLinkCoroutine(vehicleId: String?) {
    // Runs the block on the background dispatcher and suspends until it returns, so the caller's
    // thread is not blocked.
    withContext(dispatchers.background()) {
        vehicleId.SetVehicleIdFromDeepLinkBlock()
    }
}
