package startup

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Hands the main activity's lifecycle events to whoever collects [events].
 */
object StartupDispatcher {
    private val mutableEvents = MutableSharedFlow<StartupEvents>(extraBufferCapacity = 1)

    val events: SharedFlow<StartupEvents> = mutableEvents.asSharedFlow()

    fun dispatch(event: StartupEvents) {
        mutableEvents.tryEmit(event)
    }
}
