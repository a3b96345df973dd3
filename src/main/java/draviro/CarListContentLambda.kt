/*
 * Navigation destination content that ignores the back stack entry and shows CarListScreen.
 */
package draviro

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

val CarListContentLambda: @Composable ColumnScope.(NavBackStackEntry) -> Unit = { _ ->
    CarListScreen()
}
