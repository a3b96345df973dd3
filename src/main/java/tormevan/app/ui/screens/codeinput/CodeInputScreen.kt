/*
 * Shows a title, a text field bound to the view model's codeFlow and a submit button. Each edit
 * goes to onCodeChange, and the field shows the new text only once codeFlow emits it back.
 */
package tormevan.app.ui.screens.codeinput

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.anchored.StringTextField
import app.ui.base.rememberString

/** The manual code input: the vehicle code typed (kept in the view model's saved state) and its submit. */
@Composable
fun CodeInputScreen(viewModel: CodeInputViewModel = hiltViewModel()) {
    // collectAsState keeps collecting while the screen is in the background, unlike the
    // collectAsStateWithLifecycle used by the language and country screens.
    val strings by viewModel.strings.collectAsState()
    val code by viewModel.codeFlow.collectAsState()
    Column(Modifier.fillMaxSize().padding(24.dp)) {
        Text(rememberString(strings, "code.input.title"))
        StringTextField(
            value = code,
            onValueChange = viewModel::onCodeChange,
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            label = { Text(rememberString(strings, "code.input.hint")) },
        )
        // The button is never disabled here, so an empty code still reaches onSubmit.
        Button(onClick = viewModel::onSubmit, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
            Text(rememberString(strings, "code.input.submit"))
        }
    }
}
