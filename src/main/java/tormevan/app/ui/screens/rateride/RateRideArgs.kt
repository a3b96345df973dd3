package tormevan.app.ui.screens.rateride

/**
 * Route argument of the rate-ride screen: the ended ride and its flow ("TAXI", "SHARING", ...).
 */
data class RateRideArgs(
    val title: String,
    val subtitle: String,
    val rideId: Int,
    val flow: String,
    val amount: String? = null,
    val details: String? = null,
) {
    /** The flow under the name the rating request reads ("TAXI" rates a taxi ride). */
    val vehicleType: String get() = flow
}
