/*
 * Shows a dialog that confirms a subscription purchase, with translated text. Closing is left to
 * the caller.
 */
package tw

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.base.rememberString
import app.anchored.AlertDialogContent
import androidx.compose.runtime.collectAsState
import tormevan.app.ui.screens.subscriptions.purchasesuccess.SubscriptionPurchaseSuccessViewModel

@Composable
fun SubscriptionPurchaseSuccessScreen(
    model: SubscriptionPurchaseSuccessViewModel = viewModel(),
    onDismiss: () -> Unit,
) {
    // Collecting the localized strings as state lets the dialog text update when they change.
    val uiState by model.router.localizedStrings().collectAsState()
    // The emoji is the dialog icon, and the translated text is its message.
    AlertDialogContent(
        icon = "🎉",
        message = uiState.rememberString("subscription.purchase.success"),
        primaryText = uiState.rememberString("alert.ok"),
        onPrimary = onDismiss,
        onDismissRequest = onDismiss,
    )
}
