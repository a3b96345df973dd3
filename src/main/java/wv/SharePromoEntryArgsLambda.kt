package wv

import app.stream.slideIn
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

/**
 * Delegates to slideIn with a fixed second argument of 2.
 */
object SharePromoEntryArgsLambda : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(p0: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        return p0.slideIn(2)
    }
}
