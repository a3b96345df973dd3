package wv

import ui.animation.slide.l1_2
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import kb.a0_2

// Applies only when going to the share promo code route
object SharePromoRouteMatcher : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(p0: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        // Returns l1_2.a only when a0_2.f matches initialState.destination to the route name.
        return if (a0_2.f((p0.initialState).destination, "sharePromoCodeRoute")) {
            l1_2.a
        } else {
            null
        }
    }
}
