package app.network

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.http.ApiClient
import app.http.AuthInterceptor
import app.json.JsonConverterFactory
import app.orders.OrderApi
import app.prefs.AppInfoProvider
import backend.BackendStandIn
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File
import kotlin.io.path.createTempDirectory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit

/** With rider.api.url set, a call to the fixed app address reaches the stand-in, token and host included. */
class BaseAddressSettingTest {
    @Test
    fun callGoesToTheStandInWithTokenAndOriginalHost() = runBlocking {
        val backend = BackendStandIn.start()
        val prefs = AppInfoProvider()
        // A new temporary directory per run means no token or setting is left over from another
        // run.
        prefs.dataStore = PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO)) { File(createTempDirectory().toFile(), "p.preferences_pb") }
        prefs.saveAccessToken(backend.riders[0].token)
        val clients = ApiClients(ApiClient(AuthInterceptor(prefs), prefs, OkHttpClient()), prefs, Moshi.Builder().add(KotlinJsonAdapterFactory()).build())
        val api = Retrofit.Builder().addConverterFactory(JsonConverterFactory(clients.supportTypeRegistry))
            .baseUrl("https://app.scooter.example/api/v1/").client(clients.client).build().create(OrderApi::class.java)

        assertEquals("+32470000000", api.getUser().phone)
        assertEquals("app.scooter.example" to "user/info", backend.calls.last().let { it.host to it.path })
        backend.shutdown()
    }
}
