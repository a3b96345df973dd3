/*
 * Delegates to the booking repository's setNeverAskAgainLocationPermission and suspends until it
 * returns.
 */
package app.home

import tormevan.app.ui.screens.home.HomeViewModel

internal suspend fun setNeverAskAgainLocationCoroutine(model: HomeViewModel) {
    model.bookingRepository.setNeverAskAgainLocationPermission()
}
