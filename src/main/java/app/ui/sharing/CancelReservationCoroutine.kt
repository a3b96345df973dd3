/*
 * Runs the vehicle card's cancel-reservation request as a suspend lambda that holds its view
 * model. On success it clears the repository's vehicle state; otherwise it routes to the API error
 * dialog.
 */
package app.ui.sharing

import app.apierror.compose.apiErrorRoute
import kotlin.coroutines.Continuation
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs

/**
 * The cancel-reservation request: done, the reservation is freed (no vehicle state); refused, its
 * message is shown.
 */
internal class CancelReservationCoroutine(
    private val viewModel: VehicleCardViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val response = viewModel.rideRepository.cancelReservation()
        // A null success counts as a refusal, the same as false, and a missing message then opens
        // the dialog with empty text.
        if (response.success == true) {
            viewModel.rideRepository.mutableVehicleState.value = null
        } else {
            viewModel.navigator.navigate(apiErrorRoute(ApiErrorDialogArgs(response.message.orEmpty())))
        }
    }
}
