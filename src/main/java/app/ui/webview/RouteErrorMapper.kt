/*
 * Function object that, for any navigation transition scope, returns the result of calling
 * slideOut(5) on it.
 */
package app.ui.webview

import app.stream.slideOut
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

internal object RouteErrorMapper : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? = scope.slideOut(5)
}
