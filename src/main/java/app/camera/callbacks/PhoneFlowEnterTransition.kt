package app.camera.callbacks

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.navigation.isRoute
import app.stream.openTypedStream

object PhoneFlowEnterTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    /**
     * Only the phone confirmation and country picker routes get openTypedStream; every other
     * destination yields null.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        val destination = scope.targetState.destination
        // Patterns must match the declared routes exactly, placeholder included.
        val shouldSlide = isRoute(destination, "phoneConfirmationRoute/{argumentPlaceholder}") ||
            isRoute(destination, "chooseCountryRoute")

        return if (shouldSlide) openTypedStream(scope, 4) else null
    }
}
