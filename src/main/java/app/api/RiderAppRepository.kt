package app.api

import android.content.Context
import app.flow.FlowCollectorHelper
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The repository behind the session API: the app/api extension functions (open app, load app,
 * current flow, languages) run on it; flowCollector handles a 401 and fetchContext is the
 * dispatcher their fetchers run on.
 */
open class RiderAppRepository(
    val context: Context,
    val api: RiderAppApi,
    val flowCollector: FlowCollectorHelper,
    val fetchContext: CoroutineDispatcher
) {
    /** The dispatcher the language list's fetcher runs on. */
    val languagesCache: CoroutineDispatcher get() = fetchContext
}
