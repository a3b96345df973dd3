package app.anchored

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import components.AppTextField

/** A one-line text field of a String value (see components.AppTextField). */
@Composable
fun StringTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    isError: Boolean = false,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) = AppTextField(value, onValueChange, modifier, label = label, isError = isError, keyboardOptions = keyboardOptions, keyboardActions = keyboardActions)
