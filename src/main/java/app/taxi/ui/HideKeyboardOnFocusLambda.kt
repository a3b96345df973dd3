package app.taxi.ui

import androidx.compose.ui.platform.SoftwareKeyboardController

class HideKeyboardOnFocusLambda(
    private val controller: SoftwareKeyboardController?,
    private val onDone: () -> Unit
) : (x1.t0_2) -> Unit {

    /**
     * With a null controller, only onDone runs.
     */
    override fun invoke(p1: x1.t0_2) {
        controller?.b()
        onDone()
    }
}
