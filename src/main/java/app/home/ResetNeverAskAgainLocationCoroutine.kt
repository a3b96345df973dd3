package app.home

import tormevan.app.ui.screens.home.HomeViewModel

/**
 * The mirror of setNeverAskAgainLocationCoroutine: clears the stored flag.
 */
internal suspend fun resetNeverAskAgainLocationCoroutine(model: HomeViewModel) {
    model.bookingRepository.resetNeverAskAgainLocationPermission()
}
