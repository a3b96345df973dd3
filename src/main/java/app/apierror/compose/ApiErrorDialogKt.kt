/*
 * Shows an API error as an alert dialog built from the view model's args, resolving text through
 * its localized strings; the button and dismiss requests both call onDismissRequest.
 */
package app.apierror.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import app.anchored.AlertDialogContent
import tormevan.core.ui.screens.apierror.ApiErrorViewModel

@Composable
fun ApiErrorDialog(model: ApiErrorViewModel = hiltViewModel()) {
    // Collected as state so keys re-resolve when the localized strings load or change.
    val localizedStrings by model.localization.localizedStrings().collectAsState()
    val args = remember(model.args) { model.args }

    // Literal text wins over a localization key, and both are recomputed when args or the loaded
    // strings change. The title labels the button; without one the key defaults to "alert.ok".
    val title = remember(args, localizedStrings) { args.title ?: localizedStrings[args.titleKey ?: "alert.ok"] }
    // Unlike the title, subtitle and message have no default key, so they stay null when neither
    // text nor key is given.
    val subtitle = remember(args, localizedStrings) { args.subtitle ?: args.subtitleKey?.let { localizedStrings[it] } }
    val message = remember(args, localizedStrings) { args.message ?: args.messageKey?.let { localizedStrings[it] } }

    // The icon falls back from emoji to icon text, then picks a glyph by whether literal subtitle
    // text exists, ignoring subtitleKey.
    AlertDialogContent(
        model::onDismissRequest,
        args.emoji ?: args.icon?.text ?: if (args.subtitle == null) "❗" else "⚠️",
        subtitle,
        message = message,
        primaryText = title,
        onPrimary = model::onDismissRequest,
        iconColor = args.icon?.color?.let { Color(it) } ?: Color.Unspecified,
        iconBackgroundColor = args.icon?.background?.let { Color(it) } ?: Color.Transparent,
        dismissOnBackPress = args.cancelable,
        dismissOnClickOutside = args.cancelable,
    )
}
