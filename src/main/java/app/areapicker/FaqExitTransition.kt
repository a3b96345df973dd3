package app.areapicker

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.stream.slideIn

object FaqExitTransition : (AnimatedContentTransitionScope<*>) -> Any? {

    override fun invoke(p1: AnimatedContentTransitionScope<*>): Any? {
        // Checks initialState rather than targetState, and slides only when it is the FAQ route.
        return if ((p1.initialState as NavBackStackEntry).destination.route == "subscriptionsFaqRoute") p1.slideIn(5) else null
    }
}
