package app.areapicker

import androidx.compose.animation.AnimatedContentTransitionScope
import transitions.SlideDirection

object SubscriptionExitTransition : (AnimatedContentTransitionScope<*>) -> Any? {

    override fun invoke(p1: AnimatedContentTransitionScope<*>): Any? {
        // Unconditional, unlike the FAQ transitions that check the route first.
        return SlideDirection.slideOut(p1, 3)
    }
}
