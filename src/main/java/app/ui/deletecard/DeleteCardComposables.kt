package app.ui.deletecard

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

@Suppress("FunctionName")
/**
 * Composable singleton that shows [showDeleteCardDialog] for a navigation entry.
 */
object DeleteCardComposables {
    /**
     * The navigation entry argument is unused; the dialog gets its own view model.
     */
    val content: @Composable (NavBackStackEntry) -> Unit = { showDeleteCardDialog() }
}
