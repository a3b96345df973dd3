package app.map.ui

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil

/**
 * The app's own map helpers: [containsPoint] tells whether a point lies inside a polygon,
 * [visibleSpanMeters] how many metres the visible map spans.
 */
object MapGeometry {
    @JvmStatic
    fun containsPoint(polygon: List<LatLng>, point: LatLng): Boolean = PolyUtil.containsLocation(point, polygon, true)

    /** The span of the visible map in metres (the sharing map shows zone clusters above 10 km). */
    @JvmStatic
    fun visibleSpanMeters(map: GoogleMap): Float = map.distance().toFloat()
}
