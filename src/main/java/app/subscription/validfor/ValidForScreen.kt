/*
 * Shows a dialog of the given items under a localized title, with a localized close label; both
 * the primary action and dismissal run onDismiss.
 */
package app.subscription.validfor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import app.anchored.AlertDialogContent
import app.anchored.ListItemImpl
import app.ui.base.rememberString
import tormevan.app.ui.screens.subscriptions.validfor.ValidForViewModel

@Composable
fun ValidForScreen(
    model: ValidForViewModel = viewModel(),
    onDismiss: () -> Unit,
    items: List<ListItemImpl>
) {
    // Collected as state so the title and close label recompose when the router publishes new
    // strings.
    val strings = model.router.localizedStrings().collectAsState()

    AlertDialogContent(
        onPrimary = onDismiss,
        title = strings.value.rememberString("subscription.valid.for"),
        items = items,
        secondaryText = strings.value.rememberString("close.button"),
        onDismissRequest = onDismiss
    )
}
