/*
 * Renders the server's corporate-account form as text fields and keeps each field's text both
 * locally and in the view model. It shows the payment method's name unless it is the default, and
 * enables Save according to isFormValid.
 */
package tormevan.app.ui.screens.corporateaccount

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.base.rememberString

/**
 * The corporate account form (corporateAccountRoute): a text field per field of the server's form,
 * an edit longer than the field's maxLength dropped whole; the chosen payment method's name; Save,
 * enabled while the view model finds the form valid.
 */
@Composable
internal fun CorporateAccountScreen(viewModel: CorporateAccountViewModel) {
    val strings by viewModel.strings().collectAsState()
    val response by viewModel.corporateAccountResponse.collectAsState()
    val paymentMethod by viewModel.paymentMethod.collectAsState()
    val isFormValid by viewModel.isFormValid.collectAsState()
    Column(modifier = Modifier.fillMaxSize().padding(24.dp)) {
        Text(rememberString(strings, "corporate.account.title"))
        // No response yet means no fields; rows follow the order of response.fields.
        response?.fields?.forEach { field ->
            var text by remember(field.key) { mutableStateOf(viewModel.inputValues[field.key] ?: field.value) }
            OutlinedTextField(
                value = text,
                onValueChange = { value ->
                    if (field.maxLength?.let { value.length <= it } != false) {
                        text = value
                        // The view model gets every accepted value, so isFormValid can change as
                        // the user types.
                        viewModel.onValueChange(field.key, value)
                    }
                },
                label = { Text(field.label) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        if (paymentMethod != CorporateAccountViewModel.DEFAULT_PAYMENT_METHOD) {
            Text(paymentMethod.name)
        }
        Button(onClick = viewModel::save, enabled = isFormValid, modifier = Modifier.fillMaxWidth()) {
            Text(rememberString(strings, "corporate.account.save"))
        }
    }
}
