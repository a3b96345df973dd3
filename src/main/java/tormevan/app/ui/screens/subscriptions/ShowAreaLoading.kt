package tormevan.app.ui.screens.subscriptions

/**
 * State transform that sets only isSubscriptionsForAreaLoading and copies every other field. A
 * successful subscription load clears the flag again.
 */
object ShowAreaLoading : ((SubscriptionViewModel.SubscriptionViewState) -> SubscriptionViewModel.SubscriptionViewState) {
    override fun invoke(prev: SubscriptionViewModel.SubscriptionViewState): SubscriptionViewModel.SubscriptionViewState {
        return prev.copy(isSubscriptionsForAreaLoading = true)
    }
}
