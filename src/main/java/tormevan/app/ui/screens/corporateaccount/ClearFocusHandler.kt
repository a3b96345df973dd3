/*
 * Keyboard action that clears focus; passing false to clearFocus leaves focus on a child that will
 * not give it up.
 */
package tormevan.app.ui.screens.corporateaccount

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

private class ClearFocusHandler(
    private val focusManager: FocusManager
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus(false)
    }
}
