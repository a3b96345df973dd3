/*
 * Composable function object that shows NoInternetScreen for any back stack entry, ignoring the
 * entry.
 */
package app.ui.nointernet

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal object NoInternetContent : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        NoInternetScreen()
    }
}
