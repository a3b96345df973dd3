/*
 * Holds a subscription and its display state, and on each call forwards them to
 * SubscriptionScreenContent.
 */
package app.areapicker

import app.util.Composer
import tormevan.app.data.subscription.Subscription

class SubscriptionScreen(
    val subscription: Subscription,
    val isHighlighted: Boolean,
    val onClick: () -> Unit,
    val title: String,
    val description: String,
    val details: Map<String, String>,
    val changedFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, intValue: Int) {
        // The changed argument comes from changedFlags ORed with 1 through j_2.c, not from
        // intValue. onClick, title, description and details map to the restore parameters.
        subscription.SubscriptionScreenContent(
            isHighlighted = isHighlighted,
            onRestoreClick = onClick,
            restoreText = title,
            restorePaywallTitleText = description,
            restoreDescriptionText = details,
            composer = composer,
            changed = com.google.gson.internal.j_2.c(changedFlags or 1)
        )
    }
}
