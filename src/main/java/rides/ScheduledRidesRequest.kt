package rides

import app.util2.RateRideTaxiRepository
import kotlin.coroutines.Continuation
import tormevan.app.data.taxi.TaxiScheduledRidesResponse

/** The rider's scheduled rides (TaxiScheduledRidesViewModel's fetch). */
class ScheduledRidesRequest(private val repository: RateRideTaxiRepository) : suspend () -> TaxiScheduledRidesResponse {
    constructor(repository: RateRideTaxiRepository, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(repository)

    override suspend fun invoke(): TaxiScheduledRidesResponse = repository.api.scheduledTaxiRides()
}

/** A 401 on the scheduled rides: the session is over (the repository's collector logs out). */
class RenderScheduledRides(private val repository: RateRideTaxiRepository) : suspend () -> Unit {
    constructor(repository: RateRideTaxiRepository, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(repository)

    override suspend fun invoke() = repository.flowCollector.collect()
}
