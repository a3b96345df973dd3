package app.map.ui

import android.location.Location
import bindings.MapViewBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import tormevan.app.features.map.MapFragment

/** The map of the fragment once it is ready; kept by its MapViewModel. */
var MapFragment.mapController: GoogleMap
    get() = mapViewModel.state.value!!
    set(value) { mapViewModel.state.value = value }

/** The job that moves the rider marker (MapFragment.mapJob). */
var MapFragment.mapScope: Job?
    get() = mapJob
    set(value) { mapJob = value }

/** The rider's accuracy circle, kept by the MapViewModel with the marker. */
var MapFragment.circle: Circle?
    get() = mapViewModel.circle
    set(value) { mapViewModel.circle = value }

val MapFragment.binding: MapViewBinding?
    get() = mapViewBinding

/** The coroutine body MapFragment launches in its view scope: initMap with that scope. */
fun InitMapCoroutine(fragment: MapFragment, mapFragment: SupportMapFragment): suspend CoroutineScope.() -> Unit =
    { fragment.initMap(mapFragment, this) }

fun Location.toLatLng(): LatLng = LatLng(latitude, longitude)

fun LatLng.toLocation(): Location = Location("").also {
    it.latitude = latitude
    it.longitude = longitude
}
