package app.events;

import cj.o_2;
import cj.q_2;

import qr.b0_2;
import qr.g0_2;
import qr.u0_2;

public final class EventDispatcher implements q_2 {
    public final EventDependencies state;
    public final b0_2 scope;

    /**
     * Each dispatch goes through a new DispatchEventCoroutine that carries this dispatcher, the
     * event type and its onConsumed callback.
     */
    public EventDispatcher(EventDependencies state, wr.b_2 scope) {
        this.state = state;
        this.scope = scope;
    }

    @Override
    public final void a(String type, o_2.a_2 onConsumed) {
        qr.f_2.b(g0_2.a(scope), u0_2.b, 0, new DispatchEventCoroutine(this, type, onConsumed, null), 2);
    }
}
