package app.camera.callbacks

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.nav.matches
import app.stream.slideOut

object PhoneFlowEnterTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    /**
     * Only the phone confirmation and country picker routes get slideOut; every other
     * destination yields null.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        val destination = scope.targetState.destination
        // Patterns must match the declared routes exactly, placeholder included.
        val shouldSlide = destination.matches("phoneConfirmationRoute/{argumentPlaceholder}") ||
            destination.matches("chooseCountryRoute")

        return if (shouldSlide) scope.slideOut(4) else null
    }
}
