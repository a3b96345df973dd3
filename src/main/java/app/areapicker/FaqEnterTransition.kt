package app.areapicker

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import transitions.SlideDirection

object FaqEnterTransition : (AnimatedContentTransitionScope<*>) -> Any? {

    override fun invoke(p1: AnimatedContentTransitionScope<*>): Any? {
        // Slides only when targetState yields the FAQ route, and returns null for any other route.
        return if ((p1.targetState as NavBackStackEntry).destination.route == "subscriptionsFaqRoute") SlideDirection.slideOut(p1, 4) else null
    }
}
