package app.http

import core.data.apppreferences.AppPreferencesRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the stored access token to each request as "Authorization: Bearer <token>"; a request
 * made while no token is stored goes out without the header.
 */
class AuthInterceptor(private val preferences: AppPreferencesRepository) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // OkHttp calls interceptors off the main thread, so waiting for the store is safe here.
        val token = runBlocking { preferences.preferencesFlow.first().accessToken }
        val request = chain.request()
        if (token.isNullOrBlank()) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer $token").build())
    }
}
