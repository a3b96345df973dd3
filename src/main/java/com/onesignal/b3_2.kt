package com.onesignal

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil

/**
 * The app's own map helpers that R8 merged under this name: [e] tells whether a point lies inside
 * a polygon.
 */
object b3_2 {
    @JvmStatic
    fun e(polygon: List<LatLng>, point: LatLng): Boolean = PolyUtil.containsLocation(point, polygon, true)
}
