/*
 * Shows a registration error dialog with the caller's title, a retry button and a registration
 * button, whose labels come from the view model's localized strings.
 */
package app.register

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import app.anchored.AlertDialogContent
import app.ui.base.rememberString
import tormevan.app.ui.screens.login.error.RegisterViewModel

@Composable
fun RegisterScreen(
    title: String,
    onRetry: () -> Unit,
    onEnd: () -> Unit,
    model: RegisterViewModel = viewModel(),
) {
    val localizedValueStore = model.repository.localizedStrings.collectAsState().value

    val registrationTitle = localizedValueStore.rememberString("registration.title")
    val retry = localizedValueStore.rememberString("prompt_retry")

    // Dismissing the dialog and pressing retry only call onRetry; the primary registration button
    // calls onRetry first and then onEnd, in that order.
    AlertDialogContent(
        onDismissRequest = onRetry,
        icon = "❗",
        title = title,
        secondaryText = retry,
        onSecondary = onRetry,
        primaryText = registrationTitle,
        onPrimary = {
            onRetry()
            onEnd()
        },
    )
}
