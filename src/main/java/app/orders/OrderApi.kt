package app.orders

import tormevan.app.data.user.DeleteCardResponse
import tormevan.app.data.user.User
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The user endpoints behind RepositoryHolder. The paths are not known from the tree; they follow
 * the "user/..." paths of RiderAppApi.
 */
interface OrderApi {

    @Headers("Accept: application/json")
    @GET("user/info")
    suspend fun getUser(): User

    /**
     * Answers with the user, whose sessionKey is the new access token.
     */
    @Headers("Accept: application/json")
    @POST("user/token/refresh")
    suspend fun refreshToken(): User

    /** Joins the private fleet of the access [code]; answers with the rider's fleets and a message. */
    @Headers("Accept: application/json")
    @POST("user/fleet/join")
    @retrofit2.http.FormUrlEncoded
    suspend fun joinFleet(@retrofit2.http.Field("code") code: String): tormevan.app.data.user.JoinPrivateFleetResponseSuccess

    @Headers("Accept: application/json")
    @POST("user/card/delete")
    suspend fun deleteCard(): DeleteCardResponse
}
