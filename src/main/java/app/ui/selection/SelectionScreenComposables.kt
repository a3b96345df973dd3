package app.ui.selection

import androidx.compose.runtime.Composable
import k6.i_2

object SelectionScreenComposables {
    /**
     * The lambda ignores its argument, and the screen reads its state from the view model.
     */
    val selectionScreenLambda: @Composable (i_2) -> Unit =
        @Composable { SelectionScreen() }
}
