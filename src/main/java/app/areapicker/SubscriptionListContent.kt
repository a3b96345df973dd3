/*
 * Renders subscriptions as a lazy column whose content is a SubscriptionListScope, so every row
 * receives the same selected subscription, title, subtitle, extras and click callback.
 */
package app.areapicker

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import tormevan.app.data.subscription.Subscription

@Composable
fun SubscriptionListContent(
    subscriptions: List<Subscription>,
    subscription: Subscription,
    title: String,
    subtitle: String,
    extras: Map<String, String>,
    onItemClick: (Subscription) -> Unit,
) {
    LazyColumn(
        content = SubscriptionListScope(
            subscriptions = subscriptions,
            subscription = subscription,
            title = title,
            subtitle = subtitle,
            extras = extras,
            onItemClick = onItemClick,
        ),
    )
}
