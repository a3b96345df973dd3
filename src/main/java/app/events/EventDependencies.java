package app.events;

import app.flow.FlowCollectorHelper;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Holds the store, preferences and scope that event handling reads; all three are fixed when it is
 * constructed.
 */
public final class EventDependencies {
    public final LaunchSingleTopOptions store;
    public final FlowCollectorHelper preferences;
    public final CoroutineDispatcher scope;

    public EventDependencies(LaunchSingleTopOptions store, FlowCollectorHelper preferences, CoroutineDispatcher scope) {
        this.store = store;
        this.preferences = preferences;
        this.scope = scope;
    }
}
