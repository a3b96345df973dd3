/*
 * Handles a finished purchase. A status of 1 first applies ShowPurchaseSuccess to the view state
 * and then reloads subscriptions in the given scope. Any other status leaves the state alone and
 * starts no reload.
 */
package tormevan.app.ui.screens.subscriptions

import kotlinx.coroutines.CoroutineScope
import tormevan.app.data.subscription.PurchaseResult

class PurchaseResultHandler(private val m: SubscriptionViewModel, private val scope: CoroutineScope) {
    suspend operator fun invoke(result: PurchaseResult) {
        val purchaseSuccess = result.status == 1
        val loadData = purchaseSuccess
        val showPurchaseSuccess = purchaseSuccess
        if (showPurchaseSuccess) m.updateState(null, ShowPurchaseSuccess)
        if (loadData) m.loadSubscriptions(scope, null)
    }

    /**
     * Sets isLoading to true and both the area and button loading flags to false while opening the
     * success dialog. The reload's onSuccess later sets isLoading back to false.
     */
    object ShowPurchaseSuccess : ((SubscriptionViewModel.SubscriptionViewState) -> SubscriptionViewModel.SubscriptionViewState) {
        override fun invoke(prev: SubscriptionViewModel.SubscriptionViewState): SubscriptionViewModel.SubscriptionViewState {
            return prev.copy(
                isLoading = true,
                isSubscriptionsForAreaLoading = false,
                isPurchaseButtonLoading = false,
                showPurchaseSuccessDialog = true
            )
        }
    }
}
