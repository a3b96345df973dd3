/*
 * Buys the subscription selected in the view model's state through its subscription source. The
 * call is wrapped in a Fetcher that runs onPurchaseStart, and the fetcher's first emitted result
 * is returned.
 */
package tormevan.app.ui.screens.subscriptions

import kotlinx.coroutines.flow.first
import app.fetch.Fetcher
import tormevan.app.data.subscription.PurchaseResult

class PurchaseSubscriptionAction(private val m: SubscriptionViewModel) {
    suspend operator fun invoke(): PurchaseResult {
        val source = m.subscriptionSource
        // The !! throws when nothing is selected, which is what a load leaves behind when the
        // response reports an active subscription.
        val id = m.state.value.selectedSubscription!!.id
        return Fetcher(
            fetchFn = {
                source.purchase(id)
            },
            ttlMillis = source.cacheTtl,
            onStart = { source.onPurchaseStart() }
        ).flow.first()
    }
}
