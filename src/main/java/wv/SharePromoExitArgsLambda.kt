package wv

import app.stream.slideOut
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

/**
 * Delegates to slideOut with a fixed second argument of 3.
 */
object SharePromoExitArgsLambda : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(p0: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        return p0.slideOut(3)
    }
}
