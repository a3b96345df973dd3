/*
 * Redraws zone outlines for each zone list it receives. It removes the polygons drawn last time,
 * adds one clickable polygon per zone, and stores the new ones in shared state for the next
 * removal.
 */
package tormevan.app.ui.screens.home.taxi

import android.graphics.Color
import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import kotlinx.coroutines.flow.FlowCollector
import tormevan.app.data.taxi.TaxiOperationalZone

class ZonePolygonEmitter(
    private val map: GoogleMap,
    private val strokeWidth: Float,
    private val polygons: MutableState<List<Polygon>>,
) : FlowCollector<List<TaxiOperationalZone>> {
    override suspend fun emit(zones: List<TaxiOperationalZone>) {
        polygons.value.forEach { it.remove() }
        // All coordinate rings are flattened into one outline. Each pair is read as longitude then
        // latitude, so [30.5, 50.4] becomes LatLng(50.4, 30.5).
        polygons.value = zones.map { zone ->
            val latLngs = zone.geometry.coordinates
                .flatten()
                .map { coords -> LatLng(coords[1], coords[0]) }

            // color is hex without '#'. The fill prepends alpha 1A (about 10% opacity), so FF0000
            // gives stroke #FF0000 and fill #1AFF0000.
            map.addPolygon(
                PolygonOptions()
                    .addAll(latLngs)
                    .clickable(true)
                    .strokeColor(Color.parseColor("#${zone.color}"))
                    .fillColor(Color.parseColor("#1A${zone.color}"))
                    .strokeWidth(strokeWidth),
            )
        }
    }
}
