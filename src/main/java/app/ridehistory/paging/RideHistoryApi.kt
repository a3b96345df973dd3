/*
 * Declares the Retrofit endpoints for ride history: a paged list and a single item, each asking
 * for JSON and sending its arguments plus a flow value as query parameters, and a raw download of
 * any URL.
 */
package app.ridehistory.paging

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url
import tormevan.app.data.ridehistory.RideHistory
import tormevan.app.data.ridehistory.RideHistoryListResponse

interface RideHistoryApi {

    @GET("user/history")
    @Headers("Accept: application/json")
    suspend fun getHistoryPage(
        @Query("page") page: Int,
        @Query("flow") controlFlow: String,
    ): RideHistoryListResponse

    @GET("user/history/item")
    @Headers("Accept: application/json")
    suspend fun getHistoryItem(
        @Query("history_id") itemId: Int,
        @Query("flow") controlFlow: String,
    ): RideHistory

    /**
     * Streaming leaves the body unbuffered, so the caller reads it as a stream and must close it.
     */
    @Streaming
    @GET
    suspend fun downloadFile(
        @Url fileUrl: String
    ): ResponseBody

}
