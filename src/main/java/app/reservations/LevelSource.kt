package app.reservations

import app.flow.FlowCollectorHelper
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The reservation calls; they come with the reservation issue.
 */
class LevelSource(
    val api: ReservationApi,
    val flowCollector: FlowCollectorHelper,
    val dispatcher: CoroutineDispatcher
)
