package app.events

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * One dispatch of EventDispatcher: sends the event type through the support API on the
 * dispatcher's scope, then reports the event consumed. A failed call is dropped quietly.
 */
class DispatchEventCoroutine(
    private val dispatcher: EventDispatcher,
    private val type: String,
    private val onConsumed: Runnable,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(dispatcher.state.scope) {
            runCatching { dispatcher.state.store.dispatchEvent(type) }
        }
        onConsumed.run()
    }
}
