package app.network

import app.http.ApiClient
import app.prefs.AppInfoProvider
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient

/**
 * What both Retrofit instances share: the authorized client (behind the base-address setting)
 * and the JSON registry.
 */
class ApiClients(
    val apiClient: ApiClient,
    val preferences: AppInfoProvider,
    @JvmField val supportTypeRegistry: Moshi
) {
    @JvmField
    val client: OkHttpClient = apiClient.client.newBuilder().addInterceptor(BaseAddressInterceptor).build()
}
