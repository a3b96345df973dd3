package app.ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * A ViewModel whose screen state lives in a [Container]; one-off [events] go to the screen
 * through ObserveEvents.
 */
abstract class BaseViewModel<STATE : Container.State> : ViewModel() {

    abstract val container: Container<STATE>

    val state: StateFlow<STATE>
        get() = container.state

    interface Event

    // Buffered, so an event sent while no screen collects is delivered on the next collection.
    private val eventChannel = Channel<Event>(Channel.BUFFERED)

    val events: Flow<Event> = eventChannel.receiveAsFlow()

    protected suspend fun sendEvent(event: Event) {
        eventChannel.send(event)
    }

    /**
     * Applies [reducer] through Container.reduce, so concurrent updates are not lost.
     */
    protected fun updateState(reducer: STATE.() -> STATE): Job =
        viewModelScope.launch { container.reduce(reducer) }

    protected fun intent(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(block = block)
}
