package app.home

import android.location.Location
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap

/** Moves the camera to the location without animation, keeping the current zoom. */
fun GoogleMap.moveCamera(location: Location) {
    moveCamera(CameraUpdateFactory.newLatLng(location.toLatLng()))
}
