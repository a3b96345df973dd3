package tormevan.app.data.map

import android.location.Location
import com.google.android.gms.maps.model.LatLng

data class Coordinates(
    val latitude: Double,
    val longitude: Double
) {
    fun toLatLng(): LatLng = LatLng(latitude, longitude)

    fun toLocation(): Location = Location("").also {
        it.latitude = latitude
        it.longitude = longitude
    }
}
