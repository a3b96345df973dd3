package tormevan.app.ui.screens.subscriptions

/**
 * State transform that sets only isPurchaseButtonLoading and copies every other field.
 * ShowPurchaseSuccess is the shown code that sets it back to false.
 */
object ShowPurchaseButtonLoading : ((SubscriptionViewModel.SubscriptionViewState) -> SubscriptionViewModel.SubscriptionViewState) {
    override fun invoke(prev: SubscriptionViewModel.SubscriptionViewState): SubscriptionViewModel.SubscriptionViewState {
        return prev.copy(isPurchaseButtonLoading = true)
    }
}
