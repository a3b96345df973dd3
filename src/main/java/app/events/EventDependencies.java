/*
 * Immutable holder that bundles a support API, a flow-collector helper and a coroutine dispatcher,
 * so EventDispatcher can receive all three through its state field.
 */
package app.events;

import app.flow.FlowCollectorHelper;

import kotlinx.coroutines.CoroutineDispatcher;

public final class EventDependencies {
    public final SupportApi store;
    public final FlowCollectorHelper preferences;
    public final CoroutineDispatcher scope;

    public EventDependencies(SupportApi store, FlowCollectorHelper preferences, CoroutineDispatcher scope) {
        this.store = store;
        this.preferences = preferences;
        this.scope = scope;
    }
}
