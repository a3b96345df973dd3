package wv

import app.stream.buildEnterTransition
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

/**
 * Delegates to buildEnterTransition with a fixed second argument of 2.
 */
object SharePromoEntryArgsLambda : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(p0: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        return buildEnterTransition(p0, 2)
    }
}
