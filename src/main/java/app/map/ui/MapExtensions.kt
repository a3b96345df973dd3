package app.map.ui

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import com.google.maps.android.SphericalUtil

/** The span of the visible map in metres, corner to corner (0 while the map has no projection yet). */
fun GoogleMap.distance(): Double {
    val region = projection?.visibleRegion ?: return 0.0
    return SphericalUtil.computeDistanceBetween(region.nearLeft, region.farRight)
}

/** The point [meters] away from this one in the direction [heading] (degrees clockwise from north). */
fun LatLng.offset(meters: Double, heading: Double): LatLng = SphericalUtil.computeOffset(this, meters, heading)

/**
 * Orders the drawn zones for a tap: the one drawn on top (highest z-index) first, so a tap inside
 * overlapping zones opens the topmost.
 */
class ZoneComparator : Comparator<Map.Entry<*, Polygon>> {
    override fun compare(a: Map.Entry<*, Polygon>, b: Map.Entry<*, Polygon>): Int = b.value.zIndex.compareTo(a.value.zIndex)
}
