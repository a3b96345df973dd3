/*
 * Sends events off asynchronously: a starts a DispatchEventCoroutine for the given type and
 * callback, then returns at once.
 */
package app.events;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class EventDispatcher {
    public final EventDependencies state;
    public final CoroutineDispatcher scope;

    public EventDispatcher(EventDependencies state, CoroutineDispatcher scope) {
        this.state = state;
        this.scope = scope;
    }

    /**
     * The scope is built over the stored dispatcher, but the IO dispatcher passed as context
     * replaces it for where the work runs. The returned Job is dropped, so callers cannot cancel
     * or await it.
     */
    public final void a(String type, Runnable onConsumed) {
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(scope), Dispatchers.getIO(), CoroutineStart.DEFAULT, new DispatchEventCoroutine(this, type, onConsumed, null));
    }
}
