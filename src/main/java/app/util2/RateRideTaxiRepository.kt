package app.util2

import app.fetch.Fetcher
import app.flow.FlowCollectorHelper
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import tormevan.app.data.taxi.ReverseGeocodeResponse
import tormevan.app.data.taxi.TaxiClassesResponseError
import tormevan.app.data.taxi.TaxiClassesResult

/**
 * The taxi calls (classes, rides, bookings); they come with the taxi issues.
 */
class RateRideTaxiRepository(
    val api: MapApi,
    val flowCollector: FlowCollectorHelper,
    val moshi: Moshi,
    val dispatcher: CoroutineDispatcher
) {
    /** The dispatcher the driver-info fetch runs on. */
    val updates: CoroutineDispatcher get() = dispatcher

    /** The place at a point (the ride's first stop from the rider's location). */
    suspend fun resolvePlace(longitude: Double, latitude: Double): ReverseGeocodeResponse =
        withContext(dispatcher) { api.reverseGeocode(longitude, latitude) }

    /**
     * The taxi classes for a ride along [addresses] (place ids), now or at the calendar's [date] and
     * [time]; a 400 answer is TaxiClassesResponseError with the backend's title and message.
     */
    suspend fun fetchTaxiClasses(addresses: List<String>, date: String?, time: String?): TaxiClassesResult =
        Fetcher<TaxiClassesResult>({ api.taxiClasses(addresses.joinToString("|"), date, time) }, dispatcher, { body ->
            val fields = moshi.adapter(Map::class.java).fromJson(body)
            TaxiClassesResponseError(fields?.get("title") as? String, fields?.get("message") as? String, fields?.get("error") as? String)
        }).flow.first()
}
