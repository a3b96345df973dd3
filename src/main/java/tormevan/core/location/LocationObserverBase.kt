package tormevan.core.location

import android.app.PendingIntent
import android.content.Context
import android.location.Location
import androidx.lifecycle.DefaultLifecycleObserver
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

/**
 * Base of the app's location observers. RiderAppComponent sets [ioDispatcher] and [context] right
 * after construction; every location update goes through [onLocationChanged].
 */
open class LocationObserverBase : DefaultLifecycleObserver {
    lateinit var ioDispatcher: CoroutineDispatcher
    lateinit var context: Context

    /**
     * The context the observer's own work runs in; one failed job does not cancel the others.
     */
    val observerContext: CoroutineContext by lazy { SupervisorJob() + ioDispatcher }

    private val mutableLocation = MutableStateFlow<Location?>(null)

    val location: StateFlow<Location?> = mutableLocation.asStateFlow()

    /** Whether a location is known yet. */
    val locationAvailable: Flow<Boolean> get() = location.map { it != null }

    /** Whether the device's location is on; the sharing home waits briefly for it. */
    val isLocationEnabled = MutableStateFlow(true)

    /** The location-settings prompt to show when location is off, or null. */
    val settingsIntent = MutableStateFlow<PendingIntent?>(null)

    open fun onLocationChanged(location: Location, forced: Boolean) {
        mutableLocation.value = location
    }
}
