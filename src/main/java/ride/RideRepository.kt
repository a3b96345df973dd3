/*
 * Wraps RentalApi for the rental screens, turning ZoneSelection and RentalDates into the plain
 * query and form values the endpoints take, and offers a JSON parser for CurrentRideResponse.
 */
package ride

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import rentalhome.RentalDates
import rentalhome.ZoneSelection
import tormevan.app.data.rent.CurrentRideResponse
import tormevan.app.data.rent.RentVehicleModel
import tormevan.app.data.rent.RentZone

/** The rider's rental: the current rental, the rent zones, the cars free for a trip, booking and cancelling. */
class RideRepository(private val api: RentalApi) {
    /**
     * Each call builds a new Moshi with the Kotlin reflection adapter; the !! throws when the JSON
     * is the literal null.
     */
    val currentRideParser: (String) -> CurrentRideResponse = { json ->
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(CurrentRideResponse::class.java).fromJson(json)!!
    }

    /**
     * Each fetch goes straight to the network; nothing is cached here.
     */
    suspend fun fetchCurrentRide(): CurrentRideResponse = api.currentRide()

    /** Signed out: no rental to show. */
    fun cacheCurrentRide(): CurrentRideResponse = CurrentRideResponse()

    suspend fun rentZones(): List<RentZone> = api.zones()

    /**
     * Both zone ids must be set, here and in availableVehicles and book; a null start or end zone
     * throws NullPointerException before any request is sent.
     */
    suspend fun availableCars(selection: ZoneSelection, dates: RentalDates, driverAge: Int?): AvailableCarsResponse =
        api.cars(selection.startZoneId!!, selection.endZoneId!!, dates.start, dates.end, driverAge)

    /**
     * Takes raw zone ids and date strings instead of a selection, plus the car's index in the
     * list.
     */
    suspend fun search(from: Int, to: Int, dateFrom: String, dateTo: String, carIndex: Int, driverage: Int?): RentVehicleModel =
        api.car(from, to, dateFrom, dateTo, carIndex, driverage)

    suspend fun availableVehicles(selection: ZoneSelection, dates: RentalDates, modelId: Int): AvailabilityResponse =
        api.availability(selection.startZoneId!!, selection.endZoneId!!, dates.start, dates.end, modelId)

    /**
     * Addon ids are sorted and comma-joined, so {7, 2, 5} is sent as "2,5,7" and an empty set as
     * an empty string.
     */
    suspend fun book(selection: ZoneSelection, dates: RentalDates, modelId: Int, addonIds: Set<Int>): CurrentRideResponse =
        api.book(selection.startZoneId!!, selection.endZoneId!!, dates.start, dates.end, modelId, addonIds.sorted().joinToString(","))

    suspend fun cancel(): CurrentRideResponse = api.cancel()
}
