package app.vehicles

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import tormevan.app.data.map.ZoneEntity
import tormevan.app.data.vehicle.ParkingPlacesResponse
import tormevan.app.data.vehicle.ReservedVehicleResponse
import tormevan.app.data.vehicle.RideResponse
import tormevan.app.data.vehicle.VehiclesResponse

/**
 * Retrofit interface of the vehicle endpoints; bound in the component, its calls come with the sharing issues.
 */
interface VehicleApi {
    @GET("user/vehicles")
    suspend fun vehicles(
        @Query("user_longitude") longitude: Double?,
        @Query("user_latitude") latitude: Double?,
        @Query("location_time") locationTime: Int,
        @Query("zoom") zoom: Int,
        @Query("region_id") regionId: Int,
    ): VehiclesResponse

    @GET("user/vehicles/reserved")
    suspend fun reservedVehicle(): ReservedVehicleResponse

    @GET("user/vehicles/ride")
    suspend fun rideVehicles(@Query("vehicle_ids") vehicleIds: String): RideResponse

    @GET("user/parking/places")
    suspend fun parkingPlaces(@Query("zoom") zoom: Int): ParkingPlacesResponse

    @GET("user/zones")
    suspend fun zones(): List<ZoneEntity>

    @FormUrlEncoded
    @POST("user/vehicles/rides/refresh")
    suspend fun refreshRides(@Field("refresh") refresh: Int = 1): RideResponse
}
