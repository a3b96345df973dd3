/*
 * Commands for the map camera: animate or move to a location, or animate to fit the given bounds.
 */
package app.home

import android.location.Location
import com.google.android.gms.maps.model.LatLngBounds

sealed class MapCameraCommand {
    data class AnimateCamera(val location: Location) : MapCameraCommand()
    data class MoveCamera(val location: Location) : MapCameraCommand()
    data class AnimateCameraLatLngBounds(val latLngBounds: LatLngBounds) : MapCameraCommand()
}
