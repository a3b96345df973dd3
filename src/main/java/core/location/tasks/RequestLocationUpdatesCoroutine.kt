/*
 * Reads the fused client's last known location once and passes it to the observer, flagged as a
 * last-known fix; a null result changes nothing.
 */
package core.location.tasks

import android.annotation.SuppressLint
import android.location.Location
import kotlinx.coroutines.tasks.await
import tormevan.core.location.LocationObserverBase

/**
 * fusedLocationClient.lastLocation
 */
class RequestLocationUpdatesCoroutine (
  val locationObserver: LocationObserverBase
) {

  @SuppressLint("MissingPermission")
  suspend fun invokeSuspend() {

      val location: Location? = locationObserver.fusedLocationClient.lastLocation.await()

      location?.let {
          locationObserver.updateLocation(it,fromLastKnownLocation = true)
      }
  }
}
