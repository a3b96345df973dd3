/*
 * Renders the label of an InputField as a single plain Text composable.
 */
package tormevan.app.ui.screens.corporateaccount

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import tormevan.app.data.payment.InputField

@Composable
private fun FieldLabelContent(
    field: InputField
) {
    Text(field.label)
}
