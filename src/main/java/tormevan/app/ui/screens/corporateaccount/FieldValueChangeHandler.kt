/*
 * Text-field change callback that stores the new value and reports the field's key and text to
 * onValueChange, unless the text is longer than the field's maxLength.
 */
package tormevan.app.ui.screens.corporateaccount

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import tormevan.app.data.payment.InputField

private class FieldValueChangeHandler(
    private val field: InputField,
    private val onValueChange: (String, String) -> Unit,
    private val state: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        // A null maxLength yields null, which is != false, so any length passes; with maxLength 4,
        // a 5-character edit is dropped and the old text stays.
        if (field.maxLength?.let { value.text.length <= it } != false) {
            state.value = value
            onValueChange(field.key, state.value.text)
        }
    }
}
