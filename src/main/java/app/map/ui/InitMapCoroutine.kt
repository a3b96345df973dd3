/*
 * Suspends until the Google map is ready, then turns off buildings, the map toolbar and the
 * compass, and makes marker and map clicks do nothing. The map is stored in mapController and
 * published through the view model's state. Location observation is then restarted in the given
 * scope, and heading observation runs on the view lifecycle. A touch listener on the overlay keeps
 * parent views from taking map gestures.
 */
package app.map.ui

import android.view.MotionEvent
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import tormevan.app.features.map.MapFragment
import kotlin.coroutines.resume

suspend fun MapFragment.initMap(
    mapFragment: SupportMapFragment,
    scope: CoroutineScope,
) {
    // The continuation is resumed once, with the map that getMapAsync delivers.
    val map = suspendCancellableCoroutine<GoogleMap> { continuation ->
        mapFragment.getMapAsync { continuation.resume(it) }
    }

    val uiSettings = map.uiSettings
    map.isBuildingsEnabled = false
    uiSettings.isMapToolbarEnabled = false
    uiSettings.isCompassEnabled = false
    // Returning true consumes the marker click, so the map's default marker click handling does
    // not run.
    map.setOnMarkerClickListener { true }
    map.setOnMapClickListener { }

    mapController = map

    mapViewModel.state.value = map

    // The previous location job is cancelled first, so only one collector moves the rider marker.
    mapScope?.cancel()
    mapScope = scope.launch { observeLocation(this) }
    viewLifecycleOwner.lifecycleScope.launch { observeAzimuth() }

    binding?.mapOverlay?.setOnTouchListener { _, event ->
        val eventType = event.action
        when (eventType) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_POINTER_DOWN -> view?.parent?.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_POINTER_UP, -> view?.parent?.requestDisallowInterceptTouchEvent(false)
        }
        // Returning false leaves the event unconsumed, so it still reaches the map.
        false
    }
}
