package tormevan.app.data.payment

/**
 * Callers read it under two sets of names: succeeded/errorMessage and requiresAction/status.
 */
data class StripeChargeResponse(
    val succeeded: Boolean = false,
    val requiresAction: Boolean = false,
    val status: String? = null,
    val errorMessage: String? = null,
    val clientSecret: String? = null
)
