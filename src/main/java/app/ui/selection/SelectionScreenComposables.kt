/*
 * Exposes SelectionScreen as a navigation destination body; the back-stack entry is ignored.
 */
package app.ui.selection

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object SelectionScreenComposables {
    val selectionScreenLambda: @Composable (NavBackStackEntry) -> Unit =
        @Composable { SelectionScreen() }
}
