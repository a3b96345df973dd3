/*
 * Handles a rate-ride submit response. Any status other than 1, including null, clears the loading
 * flag and stops. On status 1 it reads the first settings value and closes the view model. It also
 * navigates to rateRideGooglePlayRoute when isGooglePlayRated is false and the selected rating is
 * at least 4.
 */
package tormevan.app.ui.screens.rateride

import androidx.navigation.navOptions
import kotlinx.coroutines.flow.first
import app.ui3.NavRoute
import app.ui.ratedialog.SetFlagTrueLambda
import tormevan.app.data.vehicle.RateRideResponse

suspend fun submitRateRideCoroutine(
    response: RateRideResponse,
    viewModel: RateRideViewModel
) {
    val status = response.status
    if (status == null || status != 1) {
        viewModel.updateState(null, HideRatingDialogLambda)
        return
    }

    val settingsFlow = viewModel.settingsRepository.settings()
    // first() suspends until the settings flow emits once, then stops collecting.
    val info = settingsFlow.first()

    val minRating = 4
    // Example: rating 4 with isGooglePlayRated false closes the view model and navigates; rating
    // 3, or any rating once isGooglePlayRated is true, only closes it.
    if (!info.isGooglePlayRated && RateRideViewModel.getSelectedRating(viewModel) >= minRating) {
        viewModel.close()

        val suffix = "rateRideGooglePlayRoute"
        viewModel.navigator().navigate(
            NavRoute.NavigateTo(
                suffix,
                navOptions(SetFlagTrueLambda),
                null
            )
        )
    } else {
        viewModel.close()
    }
}
