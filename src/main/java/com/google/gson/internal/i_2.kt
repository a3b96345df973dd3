package com.google.gson.internal

import android.graphics.Point
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.Marker
import markers.MarkerState

/**
 * The app's own marker helpers that R8 merged under this name: [b] removes a marker from the map,
 * [e] tells whether a screen point falls on a vehicle marker's icon.
 */
object i_2 {
    @JvmStatic
    fun b(marker: Marker) {
        marker.remove()
    }

    /** The icon's box is placed by the marker's anchor around its screen position. */
    @JvmStatic
    fun e(marker: Marker, point: Point, projection: Projection): Boolean {
        val state = marker.tag as? MarkerState ?: return false
        if (!marker.isVisible || state.width <= 0 || state.height <= 0) return false
        val screen = projection.toScreenLocation(marker.position)
        val left = screen.x - state.width * state.anchor.first
        val top = screen.y - state.height * state.anchor.second
        return point.x >= left && point.x <= left + state.width && point.y >= top && point.y <= top + state.height
    }
}
