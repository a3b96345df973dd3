package app.http

import core.data.apppreferences.AppPreferencesRepository
import okhttp3.OkHttpClient

/**
 * The app's HTTP client: the plain client from the network module with the access token added
 * to every request.
 */
class ApiClient(
    val authInterceptor: AuthInterceptor,
    val sessionStorage: AppPreferencesRepository,
    okHttpClient: OkHttpClient
) {
    val client: OkHttpClient = okHttpClient.newBuilder().addInterceptor(authInterceptor).build()
}
