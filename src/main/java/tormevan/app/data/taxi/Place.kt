package tormevan.app.data.taxi

import com.google.android.gms.maps.model.LatLng
import java.io.Serializable

/**
 * A waypoint of a taxi ride. The fourth value is the place id, which callers also read as address.
 */
data class Place(
    @JvmField val name: String,
    @JvmField val longitude: Double,
    @JvmField val latitude: Double,
    @JvmField val placeId: String
) : Serializable {
    val address: String
        get() = placeId

    val latLng: LatLng
        get() = LatLng(latitude, longitude)

    fun latLng(): LatLng = latLng
}
