package app.api

import android.content.Context
import app.flow.FlowCollectorHelper
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The session repository as the location observer uses it (load app on location changes).
 */
class LocationRepository(
    context: Context,
    api: RiderAppApi,
    flowCollector: FlowCollectorHelper,
    fetchContext: CoroutineDispatcher
) : RiderAppRepository(context, api, flowCollector, fetchContext)
