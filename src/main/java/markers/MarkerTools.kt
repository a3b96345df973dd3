package markers

import android.graphics.Point
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.Marker

/**
 * The app's own marker helpers: [remove] takes a marker off the map, [isOnIcon]
 * tells whether a screen point falls on a vehicle marker's icon.
 */
object MarkerTools {
    @JvmStatic
    fun remove(marker: Marker) {
        marker.remove()
    }

    /** The icon's box is placed by the marker's anchor around its screen position. */
    @JvmStatic
    fun isOnIcon(marker: Marker, point: Point, projection: Projection): Boolean {
        val state = marker.tag as? MarkerState ?: return false
        if (!marker.isVisible || state.width <= 0 || state.height <= 0) return false
        val screen = projection.toScreenLocation(marker.position)
        val left = screen.x - state.width * state.anchor.first
        val top = screen.y - state.height * state.anchor.second
        return point.x >= left && point.x <= left + state.width && point.y >= top && point.y <= top + state.height
    }
}
