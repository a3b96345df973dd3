/*
 * Function object that, for any navigation transition scope, returns the result of calling
 * slideIn(4) on it.
 */
package app.ui.webview

import app.stream.slideIn
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

internal object RouteResultMapper : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? = scope.slideIn(4)
}
