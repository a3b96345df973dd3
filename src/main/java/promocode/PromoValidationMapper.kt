package promocode

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import transitions.NavTransitions

internal object PromoValidationMapper : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(transition: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        // Delegates to NavTransitions.enterTransition with the fixed argument 2.
        return NavTransitions.enterTransition(transition, 2)
    }
}
