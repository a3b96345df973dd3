/*
 * Keyboard action that asks the software keyboard to hide when a controller is present, then calls
 * onDone, even when the controller is null.
 */
package app.taxi.ui

import androidx.compose.ui.platform.SoftwareKeyboardController

class HideKeyboardOnFocusLambda(
    private val controller: SoftwareKeyboardController?,
    private val onDone: () -> Unit
) : (androidx.compose.foundation.text.KeyboardActionScope) -> Unit {

    override fun invoke(p1: androidx.compose.foundation.text.KeyboardActionScope) {
        controller?.hide()
        onDone()
    }
}
