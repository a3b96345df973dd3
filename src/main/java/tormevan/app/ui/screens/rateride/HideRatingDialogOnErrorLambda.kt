/*
 * Returns State.withLoading(it, false) for any State, the same result HideRatingDialogLambda
 * produces, so either object clears the loading flag.
 */
package tormevan.app.ui.screens.rateride

import kotlin.jvm.internal.Lambda

object HideRatingDialogOnErrorLambda : Lambda<RateRideViewModel.State>(1), Function1<RateRideViewModel.State, RateRideViewModel.State> {
        override fun invoke(it: RateRideViewModel.State): RateRideViewModel.State {
                return RateRideViewModel.State.withLoading(it, false)
        }
}
