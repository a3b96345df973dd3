package app.util

import android.location.Location
import app.core.extensions.updatePosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

/** Slides the rider marker from one position to the next (MapMarkerExtensions). */
suspend fun Marker.animate(from: LatLng, to: LatLng) = updatePosition(from, to)

/** Slides the accuracy circle and grows it from [radius] to the location's accuracy (MapExtensions). */
suspend fun Circle.animate(from: LatLng, to: LatLng, location: Location, radius: Double) =
    updatePosition(from, to, location, radius)
