/*
 * Maps each camera command to a call on b3_2 with the map, choosing the call by the command's
 * subclass.
 */
package tormevan.app.ui.screens.home.taxi

import android.content.Context
import app.home.MapCameraCommand
import com.google.android.gms.maps.GoogleMap
import com.onesignal.b3_2
import kotlinx.coroutines.flow.FlowCollector
import units.dpToPx

class MapEventEmitter(private val map: GoogleMap, private val context: Context) : FlowCollector<MapCameraCommand> {
    override suspend fun emit(record: MapCameraCommand) {
        // Bounds commands pass the bounds plus an integer from dpToPx(90f) for this context. The
        // other two commands pass only their location.
        when (record) {
            is MapCameraCommand.AnimateCameraBoundsCommand ->
                b3_2.l(map, record.latLngBounds, dpToPx(90f, context).toInt())
            is MapCameraCommand.AnimateCameraCommand ->
                b3_2.d(map, record.location)
            is MapCameraCommand.MoveCameraCommand ->
                b3_2.k(map, record.location)
        }
    }
}
