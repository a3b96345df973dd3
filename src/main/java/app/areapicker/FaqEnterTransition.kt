package app.areapicker

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.stream.slideOut

object FaqEnterTransition : (AnimatedContentTransitionScope<*>) -> Any? {

    override fun invoke(p1: AnimatedContentTransitionScope<*>): Any? {
        // Slides only when targetState yields the FAQ route, and returns null for any other route.
        return if ((p1.targetState as NavBackStackEntry).destination.route == "subscriptionsFaqRoute") p1.slideOut(4) else null
    }
}
