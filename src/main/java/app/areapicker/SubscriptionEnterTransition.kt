package app.areapicker

import androidx.compose.animation.AnimatedContentTransitionScope
import transitions.SlideDirection

object SubscriptionEnterTransition : (AnimatedContentTransitionScope<*>) -> Any? {

    override fun invoke(p1: AnimatedContentTransitionScope<*>): Any? {
        // Applies to every navigation regardless of the other destination.
        return SlideDirection.slideIn(p1, 2)
    }
}
