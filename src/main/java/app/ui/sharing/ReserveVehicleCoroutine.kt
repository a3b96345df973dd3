package app.ui.sharing

import com.google.android.gms.maps.model.LatLng
import app.fetch.Fetcher
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel
import vehicle.ReserveVehicleCompletion
import vehicle.ReserveVehicleRequest

// Sends the reserve request and returns its first result.
internal class ReserveVehicleCoroutine(
    private val viewModel: VehicleCardViewModel,
    private val vehicleId: Int,
    private val location: LatLng?
) {
    suspend fun run(): Any {
        val repository = viewModel.rideRepository
        val id = vehicleId
        // With no location, longitude and latitude are both sent as null.
        val longitude = location?.b
        val latitude = location?.a
        val fetcher = Fetcher(
            ReserveVehicleRequest(repository, id, longitude, latitude, null),
            repository.dispatcher,
            completion = ReserveVehicleCompletion(repository, null)
        )
        // Only the first result is returned; first() throws if the flow completes without
        // emitting.
        return fetcher.flow.first()
    }
}
