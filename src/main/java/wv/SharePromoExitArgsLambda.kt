package wv

import app.stream.buildExitTransition
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

/**
 * Delegates to buildExitTransition with a fixed second argument of 3.
 */
object SharePromoExitArgsLambda : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(p0: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        return buildExitTransition(p0, 3)
    }
}
