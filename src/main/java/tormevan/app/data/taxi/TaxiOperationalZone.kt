package tormevan.app.data.taxi

import com.google.android.gms.maps.model.LatLng
import tormevan.core.data.map.ZoneBadge

/**
 * geometry.coordinates holds rings of [lng, lat] pairs; color is hex without '#'.
 */
data class TaxiOperationalZone(
    val geometry: Geometry,
    val color: String,
    val badge: ZoneBadge?
) {
    data class Geometry(
        val coordinates: List<List<List<Double>>>
    )

    val points: List<LatLng>
        get() = geometry.coordinates.flatten().map { LatLng(it[1], it[0]) }
}
