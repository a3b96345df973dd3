/*
 * Supplies a transition that always returns the slideOut result with argument 3, whatever routes
 * are involved.
 */
package app.areapicker

import androidx.compose.animation.AnimatedContentTransitionScope
import app.stream.slideOut

object SubscriptionExitTransition : (AnimatedContentTransitionScope<*>) -> Any? {

    override fun invoke(p1: AnimatedContentTransitionScope<*>): Any? {
        return p1.slideOut(3)
    }
}
