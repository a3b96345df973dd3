/*
 * Keyboard action that moves focus to the requester after the one at the given index.
 */
package tormevan.app.ui.screens.corporateaccount

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester

private class FocusNextHandler(
    private val focusRequesters: List<FocusRequester>,
    private val index: Int
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // Index + 1 must exist in the list; on the last field this throws
        // IndexOutOfBoundsException.
        focusRequesters[index + 1].requestFocus()
    }
}
