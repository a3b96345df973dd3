package tormevan.app.data.sumsub

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/** The ID-verification endpoint: an access token (and locale) for the verification SDK. */
interface SumsubApi {

    /** [verificationInfo] is what the backend asked to verify (the dialog's argument), left out when null. */
    @Headers("Accept: application/json")
    @GET("user/sumsub/token")
    suspend fun getAccessToken(@Query("verification_info") verificationInfo: String?): Sumsub
}
