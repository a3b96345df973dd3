/*
 * Creates the first text-field state for a field from its stored value; cursor and selection take
 * the TextFieldValue defaults.
 */
package tormevan.app.ui.screens.corporateaccount

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import tormevan.app.data.payment.InputField

private class FieldValueInitializer(
    private val field: InputField
) : () -> MutableState<TextFieldValue> {
    override fun invoke(): MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(field.value))
}
