/*
 * Wraps a suspend lambda as a FlowCollector, passing each event to it in order.
 */
package app.ui.base

import kotlinx.coroutines.flow.FlowCollector

internal class EventCollector(
    private val onEvent: suspend (BaseViewModel.Event) -> Unit
) : FlowCollector<BaseViewModel.Event> {
    override suspend fun emit(value: BaseViewModel.Event) {
        onEvent(value)
    }
}
