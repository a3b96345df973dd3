package app.events

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Retrofit interface of the support endpoints. The path of the event call is not known from the
 * tree; it follows the "user/..." paths of RiderAppApi.
 */
interface SupportApi {

    @POST("user/support/event")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    suspend fun dispatchEvent(
        @Field("type")
        type: String
    )
}
