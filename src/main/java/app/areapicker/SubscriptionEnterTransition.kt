/*
 * Supplies a transition that always returns the slideIn result with argument 2, whatever routes
 * are involved.
 */
package app.areapicker

import androidx.compose.animation.AnimatedContentTransitionScope
import app.stream.slideIn

object SubscriptionEnterTransition : (AnimatedContentTransitionScope<*>) -> Any? {

    override fun invoke(p1: AnimatedContentTransitionScope<*>): Any? {
        return p1.slideIn(2)
    }
}
