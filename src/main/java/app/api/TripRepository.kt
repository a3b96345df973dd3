package app.api

import android.content.Context
import app.fetch.Fetcher
import app.flow.FlowCollectorHelper
import app.localization.SessionStateProvider
import kotlinx.coroutines.CoroutineDispatcher
import tormevan.core.data.app.OpenAppImpl

/**
 * The session repository the open-app observer reads: each sessionState() is a new fetcher of
 * POST user/open/app, so every app open is reported.
 */
class TripRepository(
    context: Context,
    api: RiderAppApi,
    flowCollector: FlowCollectorHelper,
    fetchContext: CoroutineDispatcher
) : RiderAppRepository(context, api, flowCollector, fetchContext), SessionStateProvider {

    override fun sessionState(): Fetcher<OpenAppImpl> =
        Fetcher({ openAppRequest() }, fetchContext, null, { openAppDelay() })
}
