/*
 * After a brief delay, jumps the camera to the selected place. It reports true once
 * CameraAnimation's flow yields a first value, or reports false when no place is set.
 */
package tormevan.app.ui.screens.home.taxi

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import mapevents.CameraAnimation

class PlaceSelectionCamera(
    private val state: HomeUiState,
    private val map: GoogleMap,
    private val onResult: (Boolean) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delayBriefly()
        // The cast throws if state is not HomeUiState.Content, so callers must only pass that
        // variant.
        val place = (state as HomeUiState.Content).place
        if (place != null) {
            val currentZoom = map.cameraPosition.zoom
            // Zoom is raised to 15 but never lowered: 12 becomes 15, while 17 stays 17.
            val targetZoom = if (currentZoom >= 15f) currentZoom else 15f

            map.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(place.latitude, place.longitude),
                    targetZoom,
                ),
            )

            // first() suspends until the flow emits once and then cancels it, so onResult waits
            // for that emission.
            channelFlow(CameraAnimation(map)).first()
            onResult(true)
        } else {
            // onResult is called with false when there is no place.
            onResult(false)
        }
    }
}
