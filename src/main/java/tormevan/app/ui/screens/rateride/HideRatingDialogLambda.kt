/*
 * Returns RateRideViewModel.State.withLoading(it, false) for any State; submitRateRideCoroutine
 * and submitErrorCoroutine pass it to updateState to clear the loading flag.
 */
package tormevan.app.ui.screens.rateride

import kotlin.jvm.internal.Lambda

object HideRatingDialogLambda : Lambda<RateRideViewModel.State>(1), Function1<RateRideViewModel.State, RateRideViewModel.State> {
        override fun invoke(it: RateRideViewModel.State): RateRideViewModel.State {
                return RateRideViewModel.State.withLoading(it, false)
        }
}
