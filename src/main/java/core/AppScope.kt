package core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The scope of work that outlives a screen; the price-info view model keeps it. */
class AppScope {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
