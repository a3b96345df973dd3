package wv

import androidx.compose.animation.ExitTransition
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import kb.a0_2

// Applies only when leaving the share promo code route
object SharePromoBackStackLambda : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    override fun invoke(p0: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        val entry = p0.targetState
        // Any value of entry.destination other than the route name yields null instead of p0.b().
        return if (a0_2.f(entry.destination, "sharePromoCodeRoute")) {
            p0.b()
        } else {
            null
        }
    }
}
