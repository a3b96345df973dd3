/*
 * Function object that shows WebViewScreen for a navigation destination, ignoring both the
 * animation scope and the back stack entry.
 */
package app.ui.webview

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry

internal object WebViewScreenContent : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        WebViewScreen()
    }
}
