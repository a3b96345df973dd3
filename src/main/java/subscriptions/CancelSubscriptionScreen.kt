package subscriptions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.anchored.AlertDialogContent
import app.ui3.NavRoute.NavRouteOptions
import tormevan.app.ui.screens.subscriptioncancel.CancelSubscriptionViewModel

/**
 * The cancel-subscription dialog (written plain; the code has its view model only): confirming
 * runs the view model's onPositiveButtonClick (loading while the request runs; on success the
 * dialog closes with SubscriptionCanceledResult for the subscriptions screen); closing just leaves.
 */
@Composable
fun CancelSubscriptionScreen(model: CancelSubscriptionViewModel = hiltViewModel()) {
    val strings by model.repository.localizedStrings().collectAsStateWithLifecycle()
    val inProgress by model.isInProgress.collectAsStateWithLifecycle()
    val close = { model.navigator.navigate(NavRouteOptions(CANCEL_SUBSCRIPTION_ROUTE, inclusive = true)) }
    AlertDialogContent(
        onDismissRequest = close,
        title = strings.getString("subscription.cancel.title"),
        message = strings.getString("subscription.cancel.description"),
        primaryText = strings.getString("subscription.cancel.confirm"),
        onPrimary = { model.onPositiveButtonClick() },
        secondaryText = strings.getString("close.button"),
        onSecondary = close,
        loading = inProgress,
    )
}
