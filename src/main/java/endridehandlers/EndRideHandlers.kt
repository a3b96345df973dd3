package endridehandlers

import android.location.Location
import app.apierror.compose.ApiErrorResponse
import app.apierror.compose.apiErrorRoute
import com.google.android.gms.maps.model.LatLng
import androidx.navigation.navOptions
import rateride.RateRideDestination
import tormevan.app.ui.screens.endridephoto.EndRidePhotoViewModel
import tormevan.app.data.vehicle.EndRideResponse
import tormevan.app.ui.screens.endride.EndRideViewModel
import tormevan.app.ui.screens.rateride.RateRideArgs
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs

/** The end-ride call of the end-ride screen: the ride of its arguments, ended where the rider stands (if known). */
class EndRideRequest(
    private val viewModel: EndRideViewModel,
    @Suppress("UNUSED_PARAMETER") latLng: LatLng?,
    private val location: Location?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend () -> EndRideResponse {
    override suspend fun invoke(): EndRideResponse =
        viewModel.rideRepository.endRide(viewModel.args.rideId, location?.longitude, location?.latitude)
}

/**
 * The answer to the end-ride call: an ended ride goes on to its photo (while not completed) and
 * to rating it, with the cost the server counted; a refusal shows the server's message.
 */
class EndRideSuccessHandler(
    private val viewModel: EndRideViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (EndRideResponse) -> Unit {
    override suspend fun invoke(response: EndRideResponse) {
        val ride = response.vehicle
        if (response.success == true && ride != null) {
            val rateArgs = RateRideArgs(response.amount, response.details, ride.rideId, viewModel.args.flow)
            // A ride not yet completed still needs its photo; either way the end-ride screen leaves the back stack.
            if (!ride.completed) {
                viewModel.navigator.navigate(EndRidePhotoViewModel.route(rateArgs))
            } else {
                viewModel.navigator.navigate(RateRideDestination.navigate(rateArgs, navOptions { popUpTo("endRideRoute/{argumentPlaceholder}") { inclusive = true } }))
            }
        } else {
            viewModel.navigator.navigate(apiErrorRoute(ApiErrorDialogArgs(response.message.orEmpty())))
        }
    }
}

/** A failed end-ride call is not handled here: it is logged and the rider may try again. */
class EndRideFailureHandler(@Suppress("UNUSED_PARAMETER") viewModel: EndRideViewModel) : suspend (Throwable) -> Boolean {
    override suspend fun invoke(error: Throwable): Boolean = false
}

/** The api-error dialog closed over the end-ride screen: the rider stays there to try again. */
class ApiErrorResultHandler(
    @Suppress("UNUSED_PARAMETER") viewModel: EndRideViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (ApiErrorResponse) -> Unit {
    override suspend fun invoke(result: ApiErrorResponse) = Unit
}
