package tormevan.app.data.map

import android.location.Location
import com.google.android.gms.maps.model.LatLng

/**
 * Callers read the point both as latLng and through toLatLng().
 */
data class Coordinates(
    val latitude: Double,
    val longitude: Double
) {
    val latLng: LatLng
        get() = toLatLng()

    fun toLatLng(): LatLng = LatLng(latitude, longitude)

    fun toLocation(): Location = Location("").also {
        it.latitude = latitude
        it.longitude = longitude
    }
}
