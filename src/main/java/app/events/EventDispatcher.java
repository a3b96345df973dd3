package app.events;

import cj.o_2;
import cj.q_2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class EventDispatcher implements q_2 {
    public final EventDependencies state;
    public final CoroutineDispatcher scope;

    /**
     * Each dispatch goes through a new DispatchEventCoroutine that carries this dispatcher, the
     * event type and its onConsumed callback.
     */
    public EventDispatcher(EventDependencies state, CoroutineDispatcher scope) {
        this.state = state;
        this.scope = scope;
    }

    @Override
    public final void a(String type, o_2.a_2 onConsumed) {
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(scope), Dispatchers.getIO(), CoroutineStart.DEFAULT, new DispatchEventCoroutine(this, type, onConsumed, null));
    }
}
