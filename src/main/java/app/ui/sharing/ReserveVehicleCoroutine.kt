/*
 * Reserves a vehicle: invoking it builds a Fetcher around a ReserveVehicleRequest for the stored
 * id and optional location, on the ride repository's dispatcher, and returns the flow's first
 * value untyped.
 */
package app.ui.sharing

import com.google.android.gms.maps.model.LatLng
import app.fetch.Fetcher
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel
import vehicle.ReserveVehicleCompletion
import vehicle.ReserveVehicleRequest

// Sends the reserve request and returns its first result.
internal class ReserveVehicleCoroutine(
    private val viewModel: VehicleCardViewModel,
    private val vehicleId: Int,
    private val location: LatLng?
) : suspend () -> Any {
    /**
     * Accepts and drops a continuation, so building it with a trailing continuation argument gives
     * the same object.
     */
    constructor(viewModel: VehicleCardViewModel, vehicleId: Int, location: LatLng?, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : this(viewModel, vehicleId, location)

    override suspend fun invoke(): Any {
        val repository = viewModel.rideRepository
        val id = vehicleId
        // A null location makes both coordinates null; longitude is passed before latitude.
        val longitude = location?.longitude
        val latitude = location?.latitude
        val fetcher = Fetcher(
            ReserveVehicleRequest(repository, id, longitude, latitude, null),
            repository.dispatcher,
            onUnauthorized = ReserveVehicleCompletion(repository, null)
        )
        // first() suspends until one value arrives and throws if the flow completes without
        // emitting.
        return fetcher.flow.first()
    }
}
