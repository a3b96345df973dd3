package api

import android.os.Build
import app.api.RiderAppApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.stateIn
import tormevan.app.data.app.RiderSettings
import timber.log.Timber

/**
 * The rider settings of GET user/app/settings, fetched once on the first [settings] call and
 * shared by every caller; null until they arrive. A failed fetch is retried after 5 seconds.
 */
class ApiRepository(
    private val api: RiderAppApi,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)

    private val riderSettings: StateFlow<RiderSettings?> by lazy {
        flow<RiderSettings?> {
            // The same device fields as openApp: the version before any "-" suffix, "ANDROID".
            emit(api.getAppSettings("ANDROID", Build.VERSION.RELEASE, "6.71".split("-").first()))
        }.retryWhen { cause, _ ->
            Timber.tag("ApiRepository")
            Timber.e(cause)
            delay(5_000L)
            true
        }.stateIn(scope, SharingStarted.Eagerly, null)
    }

    fun settings(): Flow<RiderSettings?> = riderSettings
}
