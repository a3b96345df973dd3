package engine;

import support.PlayerEvents;

/** A player: its position, its tracks and its listeners. */
public interface Player {
    long getPositionUs();

    TrackInfo getTrackInfo();

    void addListener(PlayerEvents.Listener listener);
}
