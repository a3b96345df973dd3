package tw

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.base.rememberString
import app.anchored.AlertDialogContent
import androidx.compose.runtime.collectAsState
import tormevan.app.ui.screens.subscriptions.purchasesuccess.SubscriptionPurchaseSuccessViewModel

/**
 * The button and dismissing the dialog both call onDismiss, so the caller handles them alike.
 */
@Composable
fun SubscriptionPurchaseSuccessScreen(
    model: SubscriptionPurchaseSuccessViewModel = viewModel(),
    onDismiss: () -> Unit,
) {
    val uiState by model.router.translations().collectAsState()
    // The emoji is the title at 48 sp, and the translated text is the description at 18 sp.
    AlertDialogContent(
        title = "🎉",
        description = uiState.rememberString("subscription.purchase.success"),
        doneText = uiState.rememberString("alert.ok"),
        onDoneClick = onDismiss,
        onDismiss = onDismiss,
        descriptionFontSpace = 18.sp,
        titleFontSpace = 48.sp,
    )
}
