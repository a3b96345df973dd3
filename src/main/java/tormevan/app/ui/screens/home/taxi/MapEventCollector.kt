/*
 * Forwards every camera command from events to a MapEventEmitter bound to this map and context. It
 * stays suspended for as long as collection lasts.
 */
package tormevan.app.ui.screens.home.taxi

import android.content.Context
import app.home.MapCameraCommand
import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class MapEventCollector(
    private val events: Flow<MapCameraCommand>,
    private val map: GoogleMap,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        events.collect(MapEventEmitter(map, context))
    }
}
