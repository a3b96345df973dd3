package wv

import androidx.compose.runtime.Composable
import ui.animation.slide.p_2
import k6.i_2
import tormevan.app.ui.screens.rateride.RateRideScreen

object SharePromoComposables {
    /**
     * Shows RateRideScreen; the back-stack entry argument is not used.
     */
    val rateRideContentLambda: @Composable p_2.(i_2) -> Unit =
        { sharePromoBackStackEntry ->
            RateRideScreen()
        }
}
