/*
 * Helps draw zones on the map. Companion functions choose a zone's color string and test whether a
 * zone's bounds meet the visible area. For short camera distances, that area is first widened
 * around the camera target. An instance holds polygons and markers under string keys. It adds icon
 * markers that share one icon loaded on first use, and clear removes every held shape from the map
 * and empties both tables.
 */
package app.map.ui

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import tormevan.app.data.map.ZoneEntity
import yoio.app.R
import java.util.HashMap

class ZoneOverlayManager {
    companion object {
        /**
         * Returns a hex color with no '#'. A ParkZone with no color gets "21C378". Any other zone
         * with no color gets "FB4747". A ParkZone never reaches the second fallback.
         */
        fun zoneColor(zone: ZoneEntity): String {
            val type = zone.type
            return when (type) {
                "ParkZone" -> zone.color ?: "21C378"
                else -> zone.color
            } ?: "FB4747"
        }

        fun isZoneVisible(bounds: LatLngBounds, map: GoogleMap): Boolean {
            // When distance() is under 5000, the visible bounds are extended to include two points
            // offset from the camera target.
            if (map.distance() < 5000) {
                // Widen the visible area to at least 5 km around the camera target
                val zoomCenter = map.cameraPosition.target
                val northeast = zoomCenter.offset(
                    7072.0,
                    45.0
                )
                val southwest = zoomCenter.offset(
                    7072.0,
                    225.0
                )

                return boundsOverlap(
                    map.projection.visibleRegion.latLngBounds
                        .including(northeast).including(southwest),
                    bounds
                )
            }

            return boundsOverlap(
                map.projection.visibleRegion.latLngBounds,
                bounds
            )
        }

        // True when the two bounds intersect
        private fun boundsOverlap(bounds1: LatLngBounds, bounds2: LatLngBounds): Boolean {
            // These first checks look for any of the four corners of bounds2 lying inside bounds1.
            if (bounds1.contains(bounds2.northeast)) {
                return true
            }

            if (bounds1.contains(bounds2.southwest)) {
                return true
            }

            val c = LatLng(bounds2.northeast.latitude, bounds2.southwest.longitude)
            val d = LatLng(bounds2.southwest.latitude, bounds2.northeast.longitude)
            if (bounds1.contains(c) || bounds1.contains(d)) {
                return true
            }

            // This catches a cross-shaped overlap with no corner inside. For example, bounds1
            // spans lat 0..10 and lng 0..10, and bounds2 spans lat -5..15 and lng 3..4. Every
            // comparison holds, so the result is true.
            if (bounds1.northeast.let { northeast ->
                    northeast.latitude > bounds2.southwest.latitude && northeast.longitude > bounds2.southwest.longitude
                } && bounds1.southwest.let { southwest ->
                    southwest.latitude < bounds2.northeast.latitude && southwest.longitude < bounds2.northeast.longitude
                }
            ) {
                return true
            }

            return false
        }
    }

    /**
     * Both tables are filled by callers, and the manager only empties them in clear.
     */
    val polygons = HashMap<String, Polygon>()
    val markers = HashMap<String, Marker>()
    var markerIcon: BitmapDescriptor? = null

    fun addIconMarker(map: GoogleMap, latLng: LatLng): Marker {
        // The icon is decoded on the first call, and every later marker reuses the same
        // descriptor.
        if (markerIcon == null) {
            markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.zone_add)
        }
        val markerOptions = MarkerOptions()
            .position(latLng)
            .anchor(0.5f, 0.5f)
            .icon(markerIcon)
            .zIndex(0f)

        // The !! throws if addMarker returns null.
        return map.addMarker(markerOptions)!!
    }

    fun clear() {
        polygons.values.forEach {
            // The tag is cleared before removal, so a removed polygon no longer holds on to its
            // tag object.
            it.tag = null
            it.remove()
        }

        polygons.clear()

        markers.values.forEach {
            it.remove()
        }
        markers.clear()
    }
}
