/*
 * Animates a map circle to a new center while its radius moves from a start value to the
 * location's accuracy. Both values change in fixed linear steps with a suspending delay between
 * them, so the caller's coroutine waits for the whole animation.
 */
package app.core.extensions

import android.location.Location
import android.os.RemoteException
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.delay
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.RuntimeRemoteException

suspend fun Circle.updatePosition(
    fromPosition: LatLng,
    toPosition: LatLng,
    location: Location,
    startzoomCircle: Double,
) {
    val duration: Long = 500
    val interpolatorPeriodSec = 16L
    val finalPosition = toPosition
    // 500 / 16 is 31 by integer division, so there are 31 steps and the run lasts about 496 ms.
    val intervalPoints = duration / interpolatorPeriodSec
    // Each step adds about 0.032 to the fraction, so step 31 reaches about 1 and lands on the
    // target center and radius.
    val ratioComplete = 1f / intervalPoints
    var count = 1L
    while (count <= intervalPoints) {
        val fraction = count * ratioComplete
        val newPosition = LatLng(
            (finalPosition.latitude - fromPosition.latitude) * fraction + fromPosition.latitude,
            (finalPosition.longitude - fromPosition.longitude) * fraction + fromPosition.longitude
        )
        try {
            center = newPosition
        } catch (e: RemoteException) {
            // A RemoteException from either map call is rethrown wrapped in RuntimeRemoteException and ends the loop.
            throw RuntimeRemoteException(e)
        }
        val zoomNow = (location.accuracy - startzoomCircle) * fraction + startzoomCircle
        try {
            radius = zoomNow
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        // delay takes milliseconds, so the pause is 16 ms.
        delay(interpolatorPeriodSec)
        if (count == intervalPoints) {
            break
        }
        count++
    }
}
