package app.apierror.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.viewModel
import app.anchored.AlertDialogContent
import tormevan.core.ui.screens.apierror.ApiErrorViewModel

@Composable
fun ApiErrorDialog(model: ApiErrorViewModel = viewModel()) {
    val localizedStrings by model.localization.localizedStrings().collectAsState()
    val args = remember(model.args) { model.args }

    // Literal text wins over a localization key, and both are recomputed when args or the loaded
    // strings change.
    val title = remember(args, localizedStrings) { args.title ?: localizedStrings[args.titleKey] }
    // Stays null when neither a literal subtitle nor a subtitleKey is set.
    val subtitle = remember(args, localizedStrings) { args.subtitle ?: args.subtitleKey?.let { localizedStrings[it] } }
    val message = remember(args, localizedStrings) { args.message ?: args.messageKey?.let { localizedStrings[it] } }

    // Icon order is emoji, then icon text, then ❗ without a literal subtitle or ⚠️ with one. A
    // subtitleKey alone still gives ❗.
    AlertDialogContent(
        model::onDismissRequest,
        args.emoji ?: args.icon?.text ?: if (args.subtitle == null) "❗" else "⚠️",
        Color(args.backgroundColor),
        subtitle,
        message = message,
        buttonText = title,
        onButtonClick = model::onDismissRequest,
        iconTextColor = args.icon?.color,
        iconBackgroundColor = args.icon?.background,
        dismissOnBackPress = args.cancelable,
        dismissOnClickOutside = args.cancelable,
    )
}
