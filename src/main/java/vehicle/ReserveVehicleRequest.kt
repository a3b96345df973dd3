package vehicle

import app.data.vehicle.RateRideRepository
import errors.UnauthorizedException
import kotlin.coroutines.Continuation
import tormevan.app.data.vehicle.ReserveVehicleResponse

/** The reserve request of one vehicle at the rider's position (null coordinates: none sent). */
class ReserveVehicleRequest(
    private val repository: RateRideRepository,
    private val vehicleId: Int,
    private val longitude: Double?,
    private val latitude: Double?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend () -> ReserveVehicleResponse {
    override suspend fun invoke() = repository.reserveVehicle(vehicleId, longitude, latitude)
}

/** The reserve fetcher's answer to a 401: the request fails with [UnauthorizedException]. */
class ReserveVehicleCompletion(
    @Suppress("UNUSED_PARAMETER") repository: RateRideRepository,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke(): Unit = throw UnauthorizedException()
}
