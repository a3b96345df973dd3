/*
 * Checks whether the device location settings satisfy a frequent location request and records the
 * result on the shared observer. On success it marks location available and always calls
 * onLocationAvailable. On failure it marks location unavailable. For a resolvable error it passes
 * the resolution intent to onResult, or stores it on the observer when there is no callback.
 */
package core.location.tasks

import android.app.PendingIntent
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await
import tormevan.core.location.LocationObserverBase

/**
 * checkLocationSettings
 */
class CheckLocationAvailabilityCoroutine(
    val locationObserver: LocationObserverBase,
    val scope: CoroutineScope,
    val onResult: ((PendingIntent) -> Unit)?
) {

    suspend fun invokeSuspend() {
        // The settings check is made against this request, which asks for updates as often as
        // every millisecond.
        val locationRequest = LocationRequest.Builder(1L).apply {
            setMinUpdateIntervalMillis(1L)
        }.build()

        val builder = LocationSettingsRequest.Builder().apply {
            addLocationRequest(locationRequest)
            setAlwaysShow(true)
        }

        try {
            LocationServices.getSettingsClient(locationObserver.context)
                .checkLocationSettings(builder.build())
                .await()

            with(locationObserver) {
                // Logs and writes only when the value is not already true (false or null), but
                // onLocationAvailable still runs on every success.
                if (isLocationAvailable.value != true) {
                    LocationObserverBase.logger().log("checkLocationSettings | isLocationAvailable = true")
                    _isLocationAvailable.value = true
                }

                onLocationAvailable(scope)

            }
        } catch (ex: Exception) {
            handleFailure(ex)
        }
    }

    private fun handleFailure(ex: Exception) {
        with(LocationObserverBase) {
            logger().log("checkLocationSettings | isLocationAvailable = false")
            locationObserver._isLocationAvailable.value = false

            if (ex is ResolvableApiException) {
                // With no callback, an intent already stored is kept and not replaced, so the
                // first pending resolution stays until something clears it.
                onResult?.invoke(ex.resolution) ?: run {
                    if (locationObserver.resolutionIntent.value == null) {
                        locationObserver.resolutionIntent.value = ex.resolution
                    }
                }

            }
        }
    }
}
