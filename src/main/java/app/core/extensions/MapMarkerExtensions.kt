/*
 * Slides a map marker to a new position in 31 linear steps, 16 ms apart, using the same step math
 * as the circle animation.
 */
package app.core.extensions

import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.delay
import com.google.android.gms.maps.model.Marker

suspend fun Marker.updatePosition(
    fromPosition: LatLng,
    toPosition: LatLng,
) {
    val duration: Long = 500
    val interpolatorPeriodSec = 16L
    val finalPosition = toPosition
    val intervalPoints = duration / interpolatorPeriodSec
    val ratioComplete = 1f / intervalPoints
    var count = 1L
    while (count <= intervalPoints) {
        val fraction = count * ratioComplete
        val newPosition = LatLng(
            (finalPosition.latitude - fromPosition.latitude) * fraction + fromPosition.latitude,
            (finalPosition.longitude - fromPosition.longitude) * fraction + fromPosition.longitude
        )
        // If the calling coroutine is cancelled, the marker stays at the last step it reached.
        position = newPosition
        delay(interpolatorPeriodSec)
        if (count == intervalPoints) {
            break
        }
        count++
    }
}
