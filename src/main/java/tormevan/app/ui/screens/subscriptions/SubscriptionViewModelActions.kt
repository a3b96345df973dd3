package tormevan.app.ui.screens.subscriptions

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import requests.RequestLauncher
import tormevan.app.data.subscription.Subscription

/**
 * The subscriptions screen's actions on [SubscriptionViewModel]: a state update from outside the
 * view model (the first argument is not used), buying the selected plan, picking a plan and
 * closing the dialogs.
 */
fun SubscriptionViewModel.updateState(
    @Suppress("UNUSED_PARAMETER") unused: Any?,
    reducer: (SubscriptionViewModel.SubscriptionViewState) -> SubscriptionViewModel.SubscriptionViewState,
): Job = viewModelScope.launch { container.reduce { reducer(this) } }

/**
 * Buys the selected plan: the button shows loading, then [PurchaseResultHandler] takes the
 * answer (status 1: the success dialog and a reload; any other status changes nothing).
 */
fun SubscriptionViewModel.purchase(): Job = RequestLauncher().launchRequest(
    scope = viewModelScope,
    onStart = { updateState(null, ShowPurchaseButtonLoading) },
    request = { PurchaseSubscriptionAction(this)() },
    onSuccess = { PurchaseResultHandler(this, viewModelScope)(it) },
)

fun SubscriptionViewModel.selectSubscription(subscription: Subscription): Job =
    updateState(null) { it.copy(selectedSubscription = subscription) }

fun SubscriptionViewModel.dismissPurchaseSuccess(): Job = updateState(null) { it.copy(showPurchaseSuccessDialog = false) }

fun SubscriptionViewModel.showValidFor(show: Boolean): Job = updateState(null) { it.copy(showValidForDialog = show) }
