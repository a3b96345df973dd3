package app.vehicles

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Multipart
import retrofit2.http.Part
import okhttp3.MultipartBody
import tormevan.app.data.vehicle.RateRideResponse
import tormevan.app.data.map.ZoneEntity
import tormevan.app.data.vehicle.ParkingPlacesResponse
import tormevan.app.data.vehicle.ReservedVehicleResponse
import tormevan.app.data.vehicle.RideResponse
import tormevan.app.data.vehicle.VehiclesResponse
import tormevan.app.data.vehicle.EndRideResponse
import tormevan.app.data.vehicle.ReserveVehicleResponse
import tormevan.app.data.vehicle.VehicleStatusResponse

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

    /** The price list of a vehicle or of a vehicle model (vehicle price info). */
    @GET("user/vehicles/pricing")
    suspend fun pricing(@Query("vehicle_id") vehicleId: Int?, @Query("vehicle_model_id") vehicleModelId: Int?): tormevan.app.data.vehicle.CalvaRioResponse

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

    /** Whether the ride of a vehicle may end where the rider stands: the ride and the texts to show. */
    @FormUrlEncoded
    @POST("user/vehicles/ride/location")
    suspend fun rideLocation(
        @Field("vehicle_id") vehicleId: Int,
        @Field("user_longitude") longitude: Double?,
        @Field("user_latitude") latitude: Double?,
    ): EndRideResponse

    /** Ends a ride where the rider stands. */
    @FormUrlEncoded
    @POST("user/vehicles/ride/end")
    suspend fun endRide(
        @Field("ride_id") rideId: Int,
        @Field("user_longitude") longitude: Double?,
        @Field("user_latitude") latitude: Double?,
    ): EndRideResponse

    @FormUrlEncoded
    @POST("user/vehicles/ride/pause")
    suspend fun pauseRide(@Field("vehicle_id") vehicleId: Int): VehicleStatusResponse

    @FormUrlEncoded
    @POST("user/vehicles/ride/resume")
    suspend fun resumeRide(@Field("vehicle_id") vehicleId: Int): VehicleStatusResponse

    /** Starts a ride on a vehicle, paid with the payment method, with the chosen addons (comma separated). */
    @FormUrlEncoded
    @POST("user/vehicles/ride/start")
    suspend fun startRide(
        @Field("vehicle_id") vehicleId: Int,
        @Field("payment_method") paymentMethodId: String?,
        @Field("addon_ids") addonIds: String,
    ): VehicleStatusResponse

    /** Reserves a vehicle for the rider at the position sent. */
    @FormUrlEncoded
    @POST("user/vehicles/reserve")
    suspend fun reserveVehicle(
        @Field("vehicle_id") vehicleId: Int,
        @Field("user_longitude") longitude: Double?,
        @Field("user_latitude") latitude: Double?,
    ): ReserveVehicleResponse

    /** Cancels the rider's reservation. */
    @FormUrlEncoded
    @POST("user/vehicles/reserve/cancel")
    suspend fun cancelReservation(@Field("cancel") cancel: Int = 1): VehicleStatusResponse

    /** Unlocks the vehicle of the rider's started ride. */
    @FormUrlEncoded
    @POST("user/vehicles/ride/unlock")
    suspend fun unlockVehicle(@Field("vehicle_id") vehicleId: Int): VehicleStatusResponse

    /** The photo of the parked vehicle of an ended ride. */
    @Multipart
    @POST("user/vehicles/ride/photo")
    suspend fun uploadRidePhoto(@Query("ride_id") rideId: Int, @Part photo: MultipartBody.Part): VehicleStatusResponse

    /** The rider's rating (1 to 5) and comment of an ended ride. */
    @FormUrlEncoded
    @POST("user/vehicles/ride/rate")
    suspend fun rateRide(
        @Field("ride_id") rideId: Int,
        @Field("rating") rating: Int,
        @Field("comment") comment: String,
    ): RateRideResponse
}
