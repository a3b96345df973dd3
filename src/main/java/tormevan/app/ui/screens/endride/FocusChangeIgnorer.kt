package tormevan.app.ui.screens.endride

import androidx.compose.ui.focus.FocusState

/**
 * A stateless singleton, so the same instance is passed on every recomposition.
 */
object FocusChangeIgnorer : (FocusState) -> Unit {
    override fun invoke(value: FocusState) {
        // Focus events are intentionally ignored.
    }
}
