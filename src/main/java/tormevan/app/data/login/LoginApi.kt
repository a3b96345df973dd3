package tormevan.app.data.login

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import tormevan.app.data.user.User

/** The sign-in endpoints: the SMS code, the login with it, and the new rider's name. */
interface LoginApi {

    /** Sends an SMS code to [phone] (with its dial code); answers how long before a resend. */
    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("user/login/code")
    suspend fun requestCode(@Field("phone") phone: String): CodeResponse

    /** Answers with the user, whose sessionKey is the access token; a wrong code is a 400. */
    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("user/login")
    suspend fun login(
        @Field("phone") phone: String,
        @Field("code") code: String,
        @Field("new_session") newSession: Boolean,
    ): User

    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("user/register")
    suspend fun register(@Field("first_name") firstName: String, @Field("last_name") lastName: String): User
}

class CodeResponse(val status: String, val resendSeconds: Int)
