package app.util2

import retrofit2.http.GET
import retrofit2.http.Query
import tormevan.app.data.taxi.TaxiGetStatusResponseSuccess
import tormevan.app.data.taxi.TaxiOperationalZone
import tormevan.app.data.taxi.TaxiRideResponseSuccess

/**
 * Retrofit interface of the taxi map endpoints; bound in the component, its calls come with the taxi issues.
 */
interface MapApi {
    /** The areas where taxis can be ordered. */
    @GET("user/taxi/zones")
    suspend fun taxiZones(): TaxiZonesResponse

    /** The rider's current taxi ride ([rideId] null: whichever is active), with its route if asked. */
    @GET("user/taxi/ride")
    suspend fun taxiRide(@Query("ride_id") rideId: Int?, @Query("need_route") needRoute: Int): TaxiRideResponseSuccess

    /** Whether the rider may order a taxi here now, or already has a ride; [action] names what asked. */
    @GET("user/taxi/status")
    suspend fun taxiStatus(
        @Query("action") action: String,
        @Query("user_longitude") longitude: Double,
        @Query("user_latitude") latitude: Double,
    ): TaxiGetStatusResponseSuccess

    /** The rider's rating (1 to 5) and comment of an ended taxi ride. */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("user/taxi/ride/rate")
    suspend fun rateTaxiRide(
        @retrofit2.http.Field("ride_id") rideId: Int,
        @retrofit2.http.Field("rating") rating: Int,
        @retrofit2.http.Field("comment") comment: String,
    ): tormevan.app.data.vehicle.RateRideResponse
}

/** The zones answer of [MapApi.taxiZones]. */
data class TaxiZonesResponse(val zones: List<TaxiOperationalZone>)
