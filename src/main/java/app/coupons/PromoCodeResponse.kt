package app.coupons

/** The rider's promo code and the text a share sends with it. */
data class PromoCodeResponse(val code: String, val shareText: String)
