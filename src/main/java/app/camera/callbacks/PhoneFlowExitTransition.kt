package app.camera.callbacks

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.navigation.isRoute
import app.stream.openStream

object PhoneFlowExitTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    /**
     * Mirrors PhoneFlowEnterTransition for the same two routes, but reads scope.initialState and calls
     * openStream; others yield null.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        val destination = scope.initialState.destination
        val shouldSlide = isRoute(destination, "phoneConfirmationRoute/{argumentPlaceholder}") ||
            isRoute(destination, "chooseCountryRoute")

        return if (shouldSlide) openStream(scope, 5) else null
    }
}
