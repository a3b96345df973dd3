package app.util2

import app.flow.FlowCollectorHelper
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The taxi calls (classes, rides, bookings); they come with the taxi issues.
 */
class RateRideTaxiRepository(
    val api: MapApi,
    val flowCollector: FlowCollectorHelper,
    val moshi: Moshi,
    val dispatcher: CoroutineDispatcher
)
