package app.coupons

import retrofit2.http.GET
import retrofit2.http.Headers

/**
 * Retrofit interface of the coupon endpoints; bound in the component, its calls come with the coupon issue.
 */
interface CouponApi {
    /** The rider's own promo code to share, with the text shared with it. */
    @GET("user/promo-code")
    @Headers("Accept: application/json")
    suspend fun promoCode(): PromoCodeResponse
}
