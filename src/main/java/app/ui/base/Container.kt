/*
 * Keeps screen state in a MutableStateFlow and shares it as a StateFlow in the given scope.
 * Updates go through reduce, which applies a reducer under a mutex.
 */
package app.ui.base

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class Container<STATE : Container.State> constructor(
    scope: CoroutineScope,
    initialState: STATE,
    onStart: (CoroutineContext) -> Unit = EmptyCoroutineHandler,
    onError: (CoroutineContext) -> Unit = EmptyErrorHandler,
) {
    val stateFlow: MutableStateFlow<STATE> = MutableStateFlow(initialState);

    /**
     * Mirrors stateFlow while subscribed and stops 5000 ms after the last subscriber leaves; each
     * start runs onError first, then onStart once subscribed.
     */
    val state: StateFlow<STATE> =
        stateFlow.asStateFlow()
            .onSubscription { onStart(coroutineContext) }
            .onStart { onError(coroutineContext) }
            .stateIn(scope, SharingStarted.WhileSubscribed(5000), initialState);

    val mutex: Mutex = Mutex();

    data class ButtonState(
        val isLoading: Boolean = false,
        val isEnabled: Boolean = true
    );

    interface State;

    suspend fun reduce(
        reducer: STATE.() -> STATE
    ) {
        // Without the lock, two reducers reading the same value would lose an update.
        this.mutex.withLock {
            stateFlow.value = stateFlow.value.reducer()
        }
    }
}
