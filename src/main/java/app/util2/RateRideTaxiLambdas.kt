package app.util2

import tormevan.app.data.vehicle.RateRideResponse

/** Sends the rating of a taxi ride over the taxi repository's [MapApi]. */
class RateRideTaxiSubmitLambda(
    private val repository: RateRideTaxiRepository,
    private val rideId: Int,
    private val rating: Int,
    private val comment: String,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend () -> RateRideResponse {
    override suspend fun invoke(): RateRideResponse = repository.api.rateTaxiRide(rideId, rating, comment)
}

/** A failed taxi rating ends the fetch with its error, for the screen to handle. */
class RateRideTaxiErrorLambda(
    @Suppress("UNUSED_PARAMETER") repository: RateRideTaxiRepository,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) = throw error
}
