package repository

import app.vehicles.VehicleApi
import data.PricingRepository
import kotlinx.coroutines.CoroutineDispatcher
import tormevan.app.data.vehicle.CalvaRioResponse

/** The price list of a vehicle or a vehicle model from the vehicle endpoints; the one fetched last is kept in [pricing]. */
class VehiclePricingRepository(
    private val api: VehicleApi,
    private val pricing: PricingRepository,
    val dispatcher: CoroutineDispatcher,
) {
    suspend fun fetchCalvaRio(vehicleId: Int?, vehicleModelId: Int?): CalvaRioResponse = api.pricing(vehicleId, vehicleModelId)

    fun saveCalvaRio(response: CalvaRioResponse) {
        pricing.lastCalvaRio.value = response
    }
}
