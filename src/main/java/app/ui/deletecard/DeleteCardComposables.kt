package app.ui.deletecard

import androidx.compose.runtime.Composable
import k6.i_2

@Suppress("FunctionName")
/**
 * Composable singleton that shows [showDeleteCardDialog] for a navigation entry.
 */
object DeleteCardComposables {
    /**
     * The navigation entry argument is unused; the dialog gets its own view model.
     */
    val content: @Composable (i_2) -> Unit = { showDeleteCardDialog() }
}
