package tormevan.app.data.user

import okhttp3.MultipartBody
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/** The ID-document upload: the photo of the scanned ID; answers with the user, whose check is then under way. */
interface DocumentApi {

    @Headers("Accept: application/json")
    @Multipart
    @POST("user/document/upload")
    suspend fun uploadDocument(@Part document: MultipartBody.Part): User
}
