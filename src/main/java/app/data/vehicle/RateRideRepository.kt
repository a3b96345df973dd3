/*
 * Wraps VehicleApi for the sharing flow in two ways. The list endpoints become Fetcher objects,
 * each built over a request lambda and the repository's dispatcher. Each ride action (refresh,
 * reserve, start, pause, resume, unlock, end, photo, rating and the rest) is a one-shot suspend
 * call run through busyCall, which moves it onto the dispatcher and counts it in a shared counter
 * that isBusy reads. The vehicle state flow starts null and is written only from outside through
 * mutableVehicleState, and reservationState is another view of that same flow.
 */
package app.data.vehicle

import app.fetch.Fetcher
import app.home.VehicleState
import app.vehicles.VehicleApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import tormevan.app.data.vehicle.ParkingPlacesResponse
import tormevan.app.data.vehicle.ReservedVehicleResponse
import tormevan.app.data.vehicle.RideResponse
import tormevan.app.data.vehicle.VehiclesResponse
import tormevan.app.data.vehicle.EndRideResponse
import tormevan.app.data.vehicle.ReserveVehicleResponse
import tormevan.app.data.vehicle.VehicleStatusResponse

/**
 * The sharing vehicles repository: fetchers of the vehicles near the rider, the reserved vehicle,
 * the ride vehicles and the parking places, all over [VehicleApi]; [vehicleState] is the
 * reservation state the last vehicles response reported.
 */
class RateRideRepository(
    private val api: VehicleApi,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /** The position, location time (epoch seconds), zoom and region of one vehicles request. */
    data class VehiclesRequest(
        val longitude: Double?,
        val latitude: Double?,
        val locationTime: Int,
        val zoom: Int,
        val regionId: Int,
    )

    /**
     * Public and mutable so that callers can post a new state; nothing in this class writes it, so
     * it stays null until a caller does.
     */
    val mutableVehicleState = MutableStateFlow<VehicleState?>(null)
    val vehicleState: StateFlow<VehicleState?> = mutableVehicleState.asStateFlow()

    /**
     * A count of busyCall calls in flight, not a flag: two overlapping calls give 2, and isBusy
     * turns false only after both have finished.
     */
    private val busy = MutableStateFlow(0)

    /** True while a ride request of this repository runs. */
    fun isBusy(): Boolean = busy.value > 0

    /**
     * request() runs inside the fetch lambda, so each time the Fetcher runs it, the position, zoom
     * and region are read anew rather than captured once.
     */
    fun vehiclesFetcher(request: suspend () -> VehiclesRequest): Fetcher<VehiclesResponse> = Fetcher({
        val r = request()
        api.vehicles(r.longitude, r.latitude, r.locationTime, r.zoom, r.regionId)
    }, dispatcher)

    fun reservedVehicleFetcher(): Fetcher<ReservedVehicleResponse> = Fetcher({ api.reservedVehicle() }, dispatcher)

    /**
     * The ids go out as one comma-joined string, so [3, 7] is sent as "3,7".
     */
    fun rideFetcher(vehicleIds: List<Int>): Fetcher<RideResponse> =
        Fetcher({ api.rideVehicles(vehicleIds.joinToString(",")) }, dispatcher)

    /**
     * Like the vehicles request, zoom is a suspend lambda that is read anew each time the fetch
     * runs.
     */
    fun parkingPlacesFetcher(zoom: suspend () -> Int): Fetcher<ParkingPlacesResponse> =
        Fetcher({ api.parkingPlaces(zoom()) }, dispatcher)

    suspend fun refreshRides(): RideResponse = busyCall { api.refreshRides() }

    /** The reservation the vehicle card reads (the same state as [vehicleState]). */
    val reservationState: StateFlow<VehicleState?> get() = vehicleState

    /** The addons the rider picked for the next ride, as (addon id, vehicle type id). */
    val selectedAddons = MutableStateFlow<Set<Pair<Int, Int>>>(emptySet())

    /**
     * The counter goes up before the call, and the finally brings it down whether the call
     * returns, throws or is cancelled, so a failed request cannot leave isBusy stuck at true.
     * withContext runs both the call and the counter updates on the repository's dispatcher, and
     * update applies each change atomically.
     */
    private suspend fun <T> busyCall(call: suspend () -> T): T = withContext(dispatcher) {
        busy.update { it + 1 }
        try {
            call()
        } finally {
            busy.update { it - 1 }
        }
    }

    suspend fun fetchRideLocation(vehicleId: Int, longitude: Double?, latitude: Double?): EndRideResponse =
        busyCall { api.rideLocation(vehicleId, longitude, latitude) }

    suspend fun pauseRide(vehicleId: Int): VehicleStatusResponse = busyCall { api.pauseRide(vehicleId) }

    suspend fun resumeRide(vehicleId: Int): VehicleStatusResponse = busyCall { api.resumeRide(vehicleId) }

    /**
     * Addon ids are joined the same way as vehicle ids, so [2, 5] goes out as "2,5".
     */
    suspend fun startRide(vehicleId: Int, paymentMethodId: String?, addonIds: List<Int>): VehicleStatusResponse =
        busyCall { api.startRide(vehicleId, paymentMethodId, addonIds.joinToString(",")) }

    suspend fun reserveVehicle(vehicleId: Int, longitude: Double?, latitude: Double?): ReserveVehicleResponse =
        busyCall { api.reserveVehicle(vehicleId, longitude, latitude) }

    suspend fun cancelReservation(): VehicleStatusResponse = busyCall { api.cancelReservation() }

    suspend fun unlockVehicle(vehicleId: Int): VehicleStatusResponse = busyCall { api.unlockVehicle(vehicleId) }

    suspend fun endRide(rideId: Int, longitude: Double?, latitude: Double?): EndRideResponse =
        busyCall { api.endRide(rideId, longitude, latitude) }

    /**
     * The file is sent as a multipart part named photo, with its own file name and the image/jpeg
     * type; OkHttp reads the file only when it writes the request body.
     */
    suspend fun uploadRidePhoto(rideId: Int, photo: java.io.File): VehicleStatusResponse = busyCall {
        api.uploadRidePhoto(rideId, okhttp3.MultipartBody.Part.createFormData("photo", photo.name, photo.asRequestBody("image/jpeg".toMediaType())))
    }

    suspend fun rateRide(rideId: Int, rating: Int, comment: String): tormevan.app.data.vehicle.RateRideResponse =
        busyCall { api.rateRide(rideId, rating, comment) }
}
