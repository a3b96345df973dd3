/*
 * Route arguments that carry the subscription id to cancel, with a Moshi-generated JSON adapter.
 */
package tormevan.app.ui.screens.subscriptioncancel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelSubscriptionArgs(
    val subscriptionId: Int,
)
