/*
 * Action that hands onCreate a new default TextFieldValue on each call.
 */
package app.taxi.ui

import androidx.compose.ui.text.input.TextFieldValue

class CreatePlaceLambda(
    private val onCreate: (TextFieldValue) -> Unit
) : () -> Unit {
    override fun invoke() {
        onCreate(TextFieldValue())
    }
}
