/*
 * Ignores error, clears the loading flag via HideRatingDialogLambda and returns false.
 */
package tormevan.app.ui.screens.rateride

suspend fun submitErrorCoroutine(
    error: Throwable,
    viewModel: RateRideViewModel
): Boolean {
    viewModel.updateState(null, HideRatingDialogLambda)
    return false
}
