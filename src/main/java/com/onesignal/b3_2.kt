package com.onesignal

import app.map.ui.distance
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil

/**
 * The app's own map helpers that R8 merged under this name: [e] tells whether a point lies inside
 * a polygon, [g] how many metres the visible map spans.
 */
object b3_2 {
    @JvmStatic
    fun e(polygon: List<LatLng>, point: LatLng): Boolean = PolyUtil.containsLocation(point, polygon, true)

    /** The span of the visible map in metres (the sharing map shows zone clusters above 10 km). */
    @JvmStatic
    fun g(map: GoogleMap): Float = map.distance().toFloat()
}
