package app.coupons

/**
 * Retrofit interface of the coupon endpoints; bound in the component, its calls come with the coupon issue.
 */
interface CouponApi
