/*
 * Builds the lazy list content by emitting one SubscriptionListItem for each element of
 * subscriptions.
 */
package app.areapicker

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import tormevan.app.data.subscription.Subscription

class SubscriptionListScope(
    private val subscriptions: List<Subscription>,
    private val subscription: Subscription,
    private val title: String,
    private val subtitle: String,
    private val extras: Map<String, String>,
    private val onItemClick: (Subscription) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(p1: LazyListScope) {
        // Each row gets its own item plus the shared subscription, title, subtitle, extras and
        // onItemClick, and an empty list emits no rows.
        p1.items(subscriptions) { item ->
            SubscriptionListItem(
                item = item,
                subscription = subscription,
                title = title,
                subtitle = subtitle,
                extras = extras,
                onItemClick = onItemClick,
            )
        }
    }
}
