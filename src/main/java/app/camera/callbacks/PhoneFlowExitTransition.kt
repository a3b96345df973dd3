package app.camera.callbacks

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.nav.matches
import app.stream.slideIn

object PhoneFlowExitTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    /**
     * Mirrors PhoneFlowEnterTransition for the same two routes, but reads scope.initialState and calls
     * slideIn; others yield null.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        val destination = scope.initialState.destination
        val shouldSlide = destination.matches("phoneConfirmationRoute/{argumentPlaceholder}") ||
            destination.matches("chooseCountryRoute")

        return if (shouldSlide) scope.slideIn(5) else null
    }
}
