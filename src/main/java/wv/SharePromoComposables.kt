/*
 * Supplies animated navigation content that ignores the back stack entry and shows the ride rating
 * screen.
 */
package wv

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import tormevan.app.ui.screens.rateride.RateRideScreen

object SharePromoComposables {
    val rateRideContentLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { sharePromoBackStackEntry ->
            RateRideScreen()
        }
}
