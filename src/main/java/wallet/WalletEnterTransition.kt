/*
 * Always returns slideOut(3), whatever the source or target route.
 */
package wallet

import androidx.compose.animation.AnimatedContentTransitionScope
import app.stream.slideOut

internal object WalletEnterTransition : (AnimatedContentTransitionScope<*>) -> Any? {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): Any? =
        scope.slideOut(3)
}
