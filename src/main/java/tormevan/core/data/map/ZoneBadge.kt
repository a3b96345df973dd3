/*
 * A text label drawn at a map position.
 */
package tormevan.core.data.map

import com.google.android.gms.maps.model.LatLng

data class ZoneBadge(
    val location: LatLng,
    val label: String
)
