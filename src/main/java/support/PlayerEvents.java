package support;

/** The events of a player. */
public interface PlayerEvents {
    /** Told of a player's events. */
    interface Listener {
    }
}
