package app.util2

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import tormevan.app.data.taxi.PlaceSuggestionsResponse
import tormevan.app.data.taxi.ReverseGeocodeResponse
import tormevan.app.data.taxi.TaxiClassesResponseSuccess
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
    /** Places whose name matches [query] (three characters or more), nearest to the rider first. */
    @GET("user/taxi/places")
    suspend fun placeSuggestions(
        @Query("query") query: String,
        @Query("user_longitude") longitude: Double?,
        @Query("user_latitude") latitude: Double?,
    ): PlaceSuggestionsResponse

    /** The place at a point (reverse geocoding). */
    @GET("user/taxi/place")
    suspend fun reverseGeocode(@Query("longitude") longitude: Double, @Query("latitude") latitude: Double): ReverseGeocodeResponse

    /** The taxi classes for a ride along [addresses] (place ids joined by '|'), now or at [date] and [time]. */
    @GET("user/taxi/classes")
    suspend fun taxiClasses(
        @Query("addresses") addresses: String,
        @Query("date") date: String?,
        @Query("time") time: String?,
    ): TaxiClassesResponseSuccess

    /** Requests a taxi of [classId] along [addresses] (place ids joined by '|'), now or at [date] and [time]. */
    @FormUrlEncoded
    @POST("user/taxi/ride/request")
    suspend fun requestTaxiRide(
        @Field("addresses") addresses: String,
        @Field("class_id") classId: Int,
        @Field("date") date: String?,
        @Field("time") time: String?,
    ): TaxiRideRequestResponse

    /** Cancels the rider's ride [rideId] (before it has started). */
    @FormUrlEncoded
    @POST("user/taxi/ride/cancel")
    suspend fun cancelTaxiRide(@Field("ride_id") rideId: Int): TaxiRideCancelResponse

    /** The driver of ride [rideId], as label and value rows. */
    @GET("user/taxi/driver")
    suspend fun driverInfo(@Query("ride_id") rideId: Int): tormevan.app.data.taxi.DriverInfoResponse

    /** The rider's scheduled rides (booked for a later date and time). */
    @GET("user/taxi/bookings")
    suspend fun scheduledTaxiRides(): tormevan.app.data.taxi.TaxiScheduledRidesResponse

    /** Cancels the rider's scheduled ride [bookingId]; the answer carries the home's new scheduled-rides text. */
    @FormUrlEncoded
    @POST("user/taxi/booking/cancel")
    suspend fun cancelTaxiBooking(@Field("booking_id") bookingId: Int): TaxiBookingCancelResponse
}

/** The answer of [MapApi.cancelTaxiBooking]: the scheduled-rides text home shows (null: none left). */
data class TaxiBookingCancelResponse(val rideCode: String?)

/** The answer of [MapApi.cancelTaxiRide]. */
data class TaxiRideCancelResponse(val status: String?)

/** The answer of [MapApi.requestTaxiRide]: the new ride. */
data class TaxiRideRequestResponse(val rideId: Int)

/** The zones answer of [MapApi.taxiZones]. */
data class TaxiZonesResponse(val zones: List<TaxiOperationalZone>)
