/*
 * Screen argument for subscriptions; a null subAccountId makes the view model use app info's
 * account id.
 */
package tormevan.app.ui.screens.subscriptions

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionArgs(val subAccountId: Int? = null)
