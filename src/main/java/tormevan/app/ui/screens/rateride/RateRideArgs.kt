package tormevan.app.ui.screens.rateride

/**
 * Route argument of the rate-ride screen: what the rider paid and its details, the ended ride and
 * its flow ("TAXI", "SHARING", ...).
 */
data class RateRideArgs(
    val amount: String?,
    val details: String?,
    val rideId: Int,
    val flow: String,
) {
    /** The flow under the name the rating request reads ("TAXI" rates a taxi ride). */
    val vehicleType: String get() = flow
}
