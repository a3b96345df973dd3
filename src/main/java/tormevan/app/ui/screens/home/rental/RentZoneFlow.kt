/*
 * Narrows each upstream list to its RentZone elements and emits the result for every upstream
 * list, including when it ends up empty.
 */
package tormevan.app.ui.screens.home.rental

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tormevan.app.data.rent.RentZone

class RentZoneFlow(
    private val upstream: Flow<List<*>>
) : Flow<List<RentZone>> {
    override suspend fun collect(collector: FlowCollector<List<RentZone>>) {
        upstream.collect { items ->
            val zones = items.filterIsInstance<RentZone>()
            collector.emit(zones)
        }
    }
}
