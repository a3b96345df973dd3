/*
 * Returns State.withLoading(it, true) for any State, the counterpart of HideRatingDialogLambda,
 * which passes false instead.
 */
package tormevan.app.ui.screens.rateride

import kotlin.jvm.internal.Lambda

object ShowRatingDialogLambda : Lambda<RateRideViewModel.State>(1), Function1<RateRideViewModel.State, RateRideViewModel.State> {
        override fun invoke(it: RateRideViewModel.State): RateRideViewModel.State {
                return RateRideViewModel.State.withLoading(it, true)
        }
}
