/*
 * Focus listener that, for a non-negative index, copies the focus flag into visibleState and calls
 * onVisible whenever the field reports focus; a negative index leaves visibleState unchanged.
 */
package app.taxi.ui

import androidx.compose.runtime.MutableState

class VisibilityCheckLambda(
    private val index: Int,
    private val onVisible: () -> Unit,
    private val visibleState: MutableState<Boolean>
) : (androidx.compose.ui.focus.FocusState) -> Unit {

    override fun invoke(state: androidx.compose.ui.focus.FocusState) {
        if (index >= 0) {
            visibleState.value = state.isFocused
            if (visibleState.value) {
                onVisible()
            }
        }
    }
}
