package submission

import tormevan.app.data.vehicle.RateRideResponse
import tormevan.app.ui.screens.rateride.RateRideViewModel
import wv.rateRideSubmitCoroutine

/** The rating request of the rate-ride screen: [rateRideSubmitCoroutine] for the view model's ride. */
class SubmitRatingRequest(
    private val viewModel: RateRideViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend () -> RateRideResponse? {
    override suspend fun invoke(): RateRideResponse? = rateRideSubmitCoroutine(viewModel)
}
