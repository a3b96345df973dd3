package app.network

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The base-address setting. While the Java system property [PROPERTY] holds an address (for
 * example "http://127.0.0.1:8080/"), every request is sent there instead of to its own host; the
 * original host becomes the first path segment, so https://app.scooter.example/api/v1/user/info
 * goes to http://127.0.0.1:8080/app.scooter.example/api/v1/user/info. Unset, requests pass as
 * they are.
 */
object BaseAddressInterceptor : Interceptor {
    const val PROPERTY = "rider.api.url"

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val target = System.getProperty(PROPERTY)?.toHttpUrlOrNull() ?: return chain.proceed(request)
        val url = request.url
        val builder = target.newBuilder().addPathSegment(url.host)
        url.encodedPathSegments.forEach { builder.addEncodedPathSegment(it) }
        val redirected = builder.encodedQuery(url.encodedQuery).build()
        return chain.proceed(request.newBuilder().url(redirected).build())
    }
}
