package prefs

import app.flow.FlowCollectorHelper
import app.support.TutorialApi
import kotlinx.coroutines.CoroutineDispatcher

/**
 * What the tutorial screen loads with: the tutorial endpoints, the session (an unauthorized answer
 * signs the rider out) and the dispatcher the loads run on.
 */
class Preferences(
    val api: TutorialApi,
    val session: FlowCollectorHelper,
    val dispatcher: CoroutineDispatcher,
)
