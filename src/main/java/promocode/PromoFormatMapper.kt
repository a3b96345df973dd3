package promocode

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import transitions.NavTransitions

internal object PromoFormatMapper : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(transition: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        // Delegates to NavTransitions.exitTransition with the fixed argument 3.
        return NavTransitions.exitTransition(transition, 3)
    }
}
