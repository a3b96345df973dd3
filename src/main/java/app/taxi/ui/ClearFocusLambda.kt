/*
 * Keyboard action that requests focus on the given requester, ignoring its scope; a null requester
 * does nothing.
 */
package app.taxi.ui

class ClearFocusLambda(
    private val onClear: androidx.compose.ui.focus.FocusRequester?
) : (androidx.compose.foundation.text.KeyboardActionScope) -> Unit {

    override fun invoke(p1: androidx.compose.foundation.text.KeyboardActionScope) {
        onClear?.requestFocus()
    }
}
