package app.events;

import common.FlowCollectorHelper;

import qr.b0_2;

/**
 * Holds the store, preferences and scope that event handling reads; all three are fixed when it is
 * constructed.
 */
public final class EventDependencies {
    public final LaunchSingleTopOptions store;
    public final FlowCollectorHelper preferences;
    public final b0_2 scope;

    public EventDependencies(LaunchSingleTopOptions store, FlowCollectorHelper preferences, wr.b_2 scope) {
        this.store = store;
        this.preferences = preferences;
        this.scope = scope;
    }
}
