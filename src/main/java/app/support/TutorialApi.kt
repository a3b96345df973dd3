package app.support

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import tormevan.app.data.tutorial.Tutorials

/**
 * Retrofit interface of the tutorial endpoints; bound in the component.
 */
interface TutorialApi {

    /** The ride (start) and park (end) tutorials of a control flow. */
    @GET("user/tutorials")
    @Headers("Accept: application/json")
    suspend fun fetchTutorials(
        @Query("flow") controlFlow: String
    ): Tutorials

    /** The ride (start) and park (end) tutorials of a control flow for one vehicle type. */
    @GET("user/tutorials")
    @Headers("Accept: application/json")
    suspend fun fetchVehicleTutorials(
        @Query("flow") controlFlow: String,
        @Query("vehicle_type_id") vehicleTypeId: Int,
    ): Tutorials
}
