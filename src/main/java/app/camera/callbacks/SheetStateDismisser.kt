/*
 * Keyboard action handler that clears focus through the wrapped FocusManager, passing false so
 * focus is not forced off.
 */
package app.camera.callbacks

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

class SheetStateDismisser(private val sheetState: FocusManager) : (KeyboardActionScope) -> Unit {

    override fun invoke(event: KeyboardActionScope) {
        sheetState.clearFocus(false)
    }
}
