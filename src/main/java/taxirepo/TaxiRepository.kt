/*
 * Adds fetchers for the taxi zones, one ride and the taxi status to RateRideTaxiRepository. Each
 * one runs its API call on the repository's dispatcher, and the ride and status fetchers turn an
 * error body into their error response.
 */
package taxirepo

import app.fetch.Fetcher
import app.util2.RateRideTaxiRepository
import app.util2.TaxiZonesResponse
import tormevan.app.data.taxi.TaxiGetStatusResponse
import tormevan.app.data.taxi.TaxiGetStatusResponseError
import tormevan.app.data.taxi.TaxiRideResponse
import tormevan.app.data.taxi.TaxiRideResponseError

/** The taxi calls are RateRideTaxiRepository's (the component's taxi repository). */
typealias TaxiRepository = RateRideTaxiRepository

/**
 * Lets code in this package name the ride response data class by its short name.
 */
typealias TaxiRideResponse = tormevan.app.data.taxi.TaxiRideResponse

/**
 * Unlike the ride and status fetchers, it is given no error mapper.
 */
fun RateRideTaxiRepository.zonesFetcher(): Fetcher<TaxiZonesResponse> =
    Fetcher({ api.taxiZones() }, dispatcher)

/** A 400 answer becomes TaxiRideResponseError with the backend's message. */
fun RateRideTaxiRepository.rideFetcher(rideId: Int?, needRoute: Boolean): Fetcher<TaxiRideResponse> =
    Fetcher({ api.taxiRide(rideId, if (needRoute) 1 else 0) }, dispatcher, { body -> TaxiRideResponseError(errorMessage(body), 400) })

/** A 400 answer becomes TaxiGetStatusResponseError with the backend's message. */
fun RateRideTaxiRepository.statusFetcher(action: String, longitude: Double, latitude: Double): Fetcher<TaxiGetStatusResponse> =
    Fetcher({ api.taxiStatus(action, longitude, latitude) }, dispatcher, { body -> TaxiGetStatusResponseError(errorMessage(body), 400) })

/**
 * Reads the body as a JSON map and takes its "message" entry; a missing or non-string message
 * gives null.
 */
private fun RateRideTaxiRepository.errorMessage(body: String): String? =
    moshi.adapter(Map::class.java).fromJson(body)?.get("message") as? String
