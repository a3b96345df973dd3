/*
 * Supplies ColumnScope content that ignores its back-stack entry and always shows CalvaRioSheet.
 */
package app.calvario.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tormevan.app.ui.screens.calvario.CalvaRioSheet

object CalvaRioSingletons {
    val content: @Composable ColumnScope.(NavBackStackEntry) -> Unit = { _: NavBackStackEntry ->
        CalvaRioSheet()
    }
}
