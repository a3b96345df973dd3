package zones

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import tormevan.app.data.taxi.TaxiOperationalZone

/**
 * Which operational zone the map centre is in while the rider chooses the start point: updated on
 * each camera idle, unknown while the camera moves.
 */
class ZoneTracker {
    var currentZone: TaxiOperationalZone? = null
        private set
    var isMoving = false
        private set

    @Suppress("UNUSED_PARAMETER")
    fun update(context: Context, center: LatLng, zones: List<TaxiOperationalZone>) {
        isMoving = false
        currentZone = zones.firstOrNull { PolyUtil.containsLocation(center, it.points, false) }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onCameraMove(map: GoogleMap) {
        isMoving = true
        currentZone = null
    }

    fun clear() {
        isMoving = false
        currentZone = null
    }
}
