/*
 * Back-stack content that ignores its entry and shows GeneralErrorScreen.Content with a Hilt view
 * model.
 */
package app.generalerror.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object GeneralErrorSingletons {
    val content: @Composable ((NavBackStackEntry) -> Unit) = { _: NavBackStackEntry ->
        GeneralErrorScreen.Content()
    }
}
