package repository

import app.util2.RateRideTaxiRepository
import kotlin.coroutines.Continuation
import tormevan.app.data.taxi.DriverInfoResponse

/** The driver of ride [rideId], as label and value rows. */
class DriverInfoFetch(private val repository: RateRideTaxiRepository, private val rideId: Int) : suspend () -> DriverInfoResponse {
    constructor(repository: RateRideTaxiRepository, rideId: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
        this(repository, rideId)

    override suspend fun invoke(): DriverInfoResponse = repository.api.driverInfo(rideId)
}

/** Run before each driver-info fetch: the fetch needs nothing prepared. */
class DriverInfoOnStart(@Suppress("UNUSED_PARAMETER") repository: RateRideTaxiRepository) : suspend () -> Unit {
    constructor(repository: RateRideTaxiRepository, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(repository)

    override suspend fun invoke() = Unit
}
