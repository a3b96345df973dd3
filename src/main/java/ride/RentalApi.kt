package ride

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import tormevan.app.data.rent.CurrentRideResponse
import tormevan.app.data.rent.RentVehicleModel
import tormevan.app.data.rent.RentZone

/** The backend's rental endpoints: zones, the rider's rental, the cars free for a trip, booking and cancelling. */
interface RentalApi {
    @GET("user/rent/current")
    suspend fun currentRide(): CurrentRideResponse

    @GET("user/rent/zones")
    suspend fun zones(): List<RentZone>

    @GET("user/rent/cars")
    suspend fun cars(
        @Query("from") from: Int,
        @Query("to") to: Int,
        @Query("date_from") dateFrom: String,
        @Query("date_to") dateTo: String,
        @Query("driver_age") driverAge: Int?,
    ): AvailableCarsResponse

    @GET("user/rent/car")
    suspend fun car(
        @Query("from") from: Int,
        @Query("to") to: Int,
        @Query("date_from") dateFrom: String,
        @Query("date_to") dateTo: String,
        @Query("index") index: Int,
        @Query("driver_age") driverAge: Int?,
    ): RentVehicleModel

    @GET("user/rent/availability")
    suspend fun availability(
        @Query("from") from: Int,
        @Query("to") to: Int,
        @Query("date_from") dateFrom: String,
        @Query("date_to") dateTo: String,
        @Query("model_id") modelId: Int,
    ): AvailabilityResponse

    @FormUrlEncoded
    @POST("user/rent/book")
    suspend fun book(
        @Field("from") from: Int,
        @Field("to") to: Int,
        @Field("date_from") dateFrom: String,
        @Field("date_to") dateTo: String,
        @Field("model_id") modelId: Int,
        @Field("addons") addons: String,
    ): CurrentRideResponse

    @POST("user/rent/cancel")
    suspend fun cancel(): CurrentRideResponse
}

/** The cars free between two zones and dates: the list's title and its models. */
data class AvailableCarsResponse(val title: String, val vehicles: List<RentVehicleModel>) : java.io.Serializable

/** Whether the chosen model is still free for the chosen zones and dates. */
data class AvailabilityResponse(val available: Boolean)
