package jt

import android.location.Location
import kotlinx.coroutines.flow.first
import tormevan.app.data.subscription.PurchaseResult
import tormevan.app.data.subscription.SubscriptionsResponse
import tormevan.app.location.RiderLocationObserver

/**
 * Where SubscriptionViewModel gets its data: the plans for the rider's location, sub-account and
 * picked area ([preferences]), and the purchase of one.
 */
class SubscriptionSource(
    private val api: app.api.RiderAppApi,
    val locationSource: RiderLocationObserver,
    val preferences: SubscriptionPreferences,
) {
    /** The fetchers' time to live: a fetched answer is not refreshed by time. */
    val cacheTtl: Int = Int.MAX_VALUE

    suspend fun fetchSubscriptions(location: Location?, subAccountId: Int?): SubscriptionsResponse =
        api.getSubscriptions(location?.latitude, location?.longitude, subAccountId, preferences.selectedAreaId.first())

    /** Called as a fetch of the plans starts; nothing to prepare. */
    suspend fun onStart() {}

    suspend fun purchase(id: Int): PurchaseResult = api.purchaseSubscription(id)

    /** Called as a purchase starts; nothing to prepare. */
    suspend fun onPurchaseStart() {}
}
