package app.coupons

import app.flow.FlowCollectorHelper
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The coupon calls; they come with the coupon issue.
 */
class CouponRepository(
    val api: CouponApi,
    val flowCollector: FlowCollectorHelper,
    val dispatcher: CoroutineDispatcher
)
