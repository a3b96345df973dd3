package tormevan.app.ui.screens.rateride

import tormevan.app.data.vehicle.RateRideResponse

/** Marks the rating as being sent (the submit button shows its progress). */
val SetSubmitting: (RateRideViewModel.State) -> RateRideViewModel.State = ShowRatingDialogLambda

/** The answer to the rating: handled by [submitRateRideCoroutine]; no answer only clears the progress. */
class SubmitRatingSuccess(
    private val viewModel: RateRideViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (RateRideResponse?) -> Unit {
    override suspend fun invoke(response: RateRideResponse?) {
        if (response == null) viewModel.updateState(null, HideRatingDialogLambda) else submitRateRideCoroutine(response, viewModel)
    }
}

/** A failed rating: handled by [submitErrorCoroutine]. */
class SubmitRatingFailure(
    private val viewModel: RateRideViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (Throwable) -> Boolean {
    override suspend fun invoke(error: Throwable): Boolean = submitErrorCoroutine(error, viewModel)
}
