/*
 * Shows the wrong-email alert with localized title, message and OK text from the Hilt view model,
 * and both dismissing and pressing OK call onDismissRequest.
 */
package app.wrongemail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.anchored.AlertDialogContent
import app.ui.base.rememberString
import tormevan.app.ui.screens.wrongemail.WrongEmailViewModel

@Composable
fun WrongEmailAlert(
    model: WrongEmailViewModel = hiltViewModel(),
) {
    // Collection follows the lifecycle and pauses below STARTED, and each newly emitted strings
    // value recomposes the dialog.
    val strings by model.strings.localizedStrings().collectAsStateWithLifecycle()
    AlertDialogContent(
        onDismissRequest = model::onDismissRequest,
        icon = "❗",
        title = strings.rememberString("alert.wrong.email.title"),
        message = strings.rememberString("alert.wrong.email.description"),
        primaryText = strings.rememberString("alert.ok"),
        onPrimary = model::onDismissRequest,
    )
}
