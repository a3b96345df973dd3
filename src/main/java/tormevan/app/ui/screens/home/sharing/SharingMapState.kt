package tormevan.app.ui.screens.home.sharing

import android.graphics.Point
import app.map.ui.ZoneOverlayManager
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.Marker
import tormevan.app.data.vehicle.Vehicle

/**
 * What the sharing map has drawn, kept in the view model so it outlives the map composable: the
 * zones and their badge clusters, the parking and station markers and the vehicle markers.
 * [touchOverlayMarker] and [lastTouchPoint] are a tap on the map that is matched by screen point.
 */
class SharingMapState {
    val zoneOverlay = ZoneOverlayManager()
    val markerLookup = ClusterLookup()
    var markerArray: List<Marker> = emptyList()
    var stationIds: Map<Marker, Int> = emptyMap()
    var vehicleMarkers: Map<Marker, Vehicle> = emptyMap()
    var touchOverlayMarker: Marker? = null
    var lastTouchPoint: Point? = null

    /** The zone badge markers shown while the map is zoomed out (clusters). */
    class ClusterLookup {
        val clusterMarkers = mutableListOf<Marker>()

        /** The cluster marker whose position is within 48 px of [point] on screen, if any. */
        fun findCluster(point: Point, projection: Projection): Marker? = clusterMarkers.firstOrNull {
            val screen = projection.toScreenLocation(it.position)
            val dx = screen.x - point.x
            val dy = screen.y - point.y
            dx * dx + dy * dy <= 48 * 48
        }

        /** The marker to zoom to for a tapped cluster marker: the marker itself, if it is one. */
        fun resolveCluster(marker: Marker): Marker? = marker.takeIf { it in clusterMarkers }

        fun clear() {
            clusterMarkers.forEach { it.remove() }
            clusterMarkers.clear()
        }
    }
}
