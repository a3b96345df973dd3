package app.data.vehicle

import tormevan.app.data.vehicle.RateRideResponse

/** Sends the rating of a sharing ride through [RateRideRepository]. */
class RateRideSubmitLambda(
    private val repository: RateRideRepository,
    private val rideId: Int,
    private val rating: Int,
    private val comment: String,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend () -> RateRideResponse {
    override suspend fun invoke(): RateRideResponse = repository.rateRide(rideId, rating, comment)
}

/** A failed sharing rating ends the fetch with its error, for the screen to handle. */
class RateRideSubmitErrorLambda(
    @Suppress("UNUSED_PARAMETER") repository: RateRideRepository,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) = throw error
}
