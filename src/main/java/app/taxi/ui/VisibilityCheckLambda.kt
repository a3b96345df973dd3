package app.taxi.ui

import androidx.compose.runtime.MutableState

class VisibilityCheckLambda(
    private val index: Int,
    private val onVisible: () -> Unit,
    private val visibleState: MutableState<Boolean>
) : (u2.v_2) -> Unit {

    override fun invoke(state: u2.v_2) {
        // A negative index ignores the state entirely.
        if (index >= 0) {
            visibleState.value = state.c()
            // Fires on every true update, not only when it first becomes true.
            if (visibleState.value) {
                onVisible()
            }
        }
    }
}
