/*
 * Turns camera commands into map camera calls and models the ride banner. FitBounds and
 * CenterOnLocation animate, while MoveToLocation jumps at once.
 */
package mapview

import android.content.Context
import android.location.Location
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import notices.MapCommand

/** Camera moves the taxi home sends to its map. */
sealed class CameraCommand : MapCommand {
    data class FitBounds(val bounds: LatLngBounds) : CameraCommand()

    data class CenterOnLocation(val location: Location) : CameraCommand()

    data class MoveToLocation(val location: Location) : CameraCommand()

    /**
     * The when covers all three sealed subclasses. Both location commands use zoom 15. Fitting
     * bounds uses zero padding, so the bounds reach the map's edges.
     */
    override fun execute(map: GoogleMap, context: Context) {
        when (this) {
            is FitBounds -> map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0))
            is CenterOnLocation -> map.animateCamera(CameraUpdateFactory.newLatLngZoom(location.toLatLng(), ZOOM))
            is MoveToLocation -> map.moveCamera(CameraUpdateFactory.newLatLngZoom(location.toLatLng(), ZOOM))
        }
    }

    private companion object {
        const val ZOOM = 15f
    }
}

/** The banner of a ride in progress: the default text or the backend's text. */
sealed class RideBanner {
    data object Default : RideBanner()

    data class Text(val text: String) : RideBanner()
}

/**
 * Keeps only latitude and longitude, dropping the rest of the fix such as altitude and accuracy.
 */
fun Location.toLatLng(): LatLng = LatLng(latitude, longitude)
