/*
 * On each Unit emission, reports the map camera's current target through onCenterChanged and
 * ignores the emitted value.
 */
package tormevan.app.ui.screens.home.taxi

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.FlowCollector

class LatLngEmitter(private val onCenterChanged: (LatLng) -> Unit, private val map: GoogleMap) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        onCenterChanged(map.cameraPosition.target)
    }

}
