package tormevan.core.location

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.location.Location
import android.os.Looper
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import core.location.tasks.CheckLocationAvailabilityCoroutine
import core.location.tasks.RequestLocationUpdatesCoroutine
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Base of the app's location observers. RiderAppComponent sets [ioDispatcher] and [context] right
 * after construction; every location update goes through [onLocationChanged].
 *
 * Added to a lifecycle (the map fragment's), it checks the device location settings on start
 * (CheckLocationAvailabilityCoroutine) and, once they allow it, takes the last known location and
 * then the updates of the fused location provider until stop.
 */
open class LocationObserverBase : DefaultLifecycleObserver {
    lateinit var ioDispatcher: CoroutineDispatcher
    lateinit var context: Context

    /**
     * The context the observer's own work runs in; one failed job does not cancel the others.
     */
    val observerContext: CoroutineContext by lazy { SupervisorJob() + ioDispatcher }

    private val mutableLocation = MutableStateFlow<Location?>(null)

    @JvmField
    val location: StateFlow<Location?> = mutableLocation.asStateFlow()

    val currentLocation: StateFlow<Location?> get() = location

    /** Whether the device settings allow location: null until the first check has answered. */
    val _isLocationAvailable = Availability()

    val isLocationAvailable: StateFlow<Boolean?> = _isLocationAvailable.available.asStateFlow()

    /** [isLocationAvailable] with an unanswered check counted as false. */
    val locationEnabled: StateFlow<Boolean> = _isLocationAvailable.enabled.asStateFlow()

    val isLocationEnabled: StateFlow<Boolean> get() = locationEnabled

    val locationAvailable: StateFlow<Boolean> get() = locationEnabled

    /** The resolution of a failed settings check that no caller took: the screens can start it. */
    val resolutionIntent = MutableStateFlow<PendingIntent?>(null)

    val settingsIntent: StateFlow<PendingIntent?> get() = resolutionIntent

    val locationSettingsIntent: StateFlow<PendingIntent?> get() = resolutionIntent

    val fusedLocationClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }

    private var updatesRequested = false

    /** Between onStart and onStop: a check that answers after stop requests no updates. */
    private var started = false

    private val callback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            result.lastLocation?.let { updateLocation(it, fromLastKnownLocation = false) }
        }
    }

    open fun onLocationChanged(location: Location, forced: Boolean) {
        mutableLocation.value = location
    }

    fun updateLocation(location: Location, fromLastKnownLocation: Boolean) {
        onLocationChanged(location, fromLastKnownLocation)
    }

    /**
     * Checks the device location settings in [scope]. A resolution that the settings offer goes to
     * [onResult], or, without one, is kept in [resolutionIntent].
     */
    fun check(onResult: ((PendingIntent) -> Unit)?, scope: CoroutineScope) {
        scope.launch { CheckLocationAvailabilityCoroutine(this@LocationObserverBase, scope, onResult).invokeSuspend() }
    }

    /** Called after each check that found location allowed: the last fix, then the updates. */
    @SuppressLint("MissingPermission")
    fun onLocationAvailable(scope: CoroutineScope) {
        scope.launch {
            try {
                RequestLocationUpdatesCoroutine(this@LocationObserverBase).invokeSuspend()
                synchronized(this@LocationObserverBase) {
                    if (started && !updatesRequested) {
                        val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5000L).build()
                        fusedLocationClient.requestLocationUpdates(request, callback, Looper.getMainLooper())
                        updatesRequested = true
                    }
                }
            } catch (e: SecurityException) {
                // Without the location permission there is nothing to observe yet.
                logger().log("location permission missing")
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        synchronized(this) { started = true }
        val scope = CoroutineScope(observerContext)
        check(null, scope)
    }

    override fun onStop(owner: LifecycleOwner) = synchronized(this) {
        started = false
        if (updatesRequested) {
            fusedLocationClient.removeLocationUpdates(callback)
            updatesRequested = false
        }
    }

    companion object {
        private val logger = Logger()

        fun logger(): Logger = logger
    }

    /** The settings check's answer; each write also updates [enabled], at once. */
    class Availability {
        val available = MutableStateFlow<Boolean?>(null)
        val enabled = MutableStateFlow(false)

        var value: Boolean?
            get() = available.value
            set(value) {
                available.value = value
                enabled.value = value == true
            }
    }

    class Logger {
        fun log(message: String) {
            Log.d("LocationObserver", message)
        }
    }
}
