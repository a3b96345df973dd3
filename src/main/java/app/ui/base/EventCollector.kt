package app.ui.base

import kotlinx.coroutines.flow.FlowCollector

internal class EventCollector(
    private val onEvent: suspend (LaunchSingleTopOptions.Event) -> Unit
) : FlowCollector<LaunchSingleTopOptions.Event> {
    /**
     * Suspends the emitter until onEvent returns.
     */
    override suspend fun emit(value: LaunchSingleTopOptions.Event) {
        onEvent(value)
    }
}
