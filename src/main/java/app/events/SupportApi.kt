package app.events

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import tormevan.app.data.support.SupportScreenItem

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

    /** The support screen's items for a control flow; an item of an unknown type is null. */
    @GET("user/support")
    @Headers("Accept: application/json")
    suspend fun supportItems(
        @Query("flow")
        controlFlow: String
    ): List<SupportScreenItem?>
}
