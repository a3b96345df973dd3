package app.ui.ratedialog

import kotlinx.coroutines.withContext
import tormevan.app.ui.screens.rateridegoogleplay.RateRideGooglePlayViewModel

/**
 * Runs [SubmitRateRide] on the view model's background dispatcher.
 */
suspend fun RateRideGooglePlayViewModel.RateRidePositiveCoroutine() {
    // Moves SubmitRateRide off the calling thread and suspends until it returns.
    withContext(dispatchers.background()) {
        SubmitRateRide()
    }
}
