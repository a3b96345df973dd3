package core;

import engine.TrackInfo;
import support.PlayerEvents;

/** What a player shows of itself: renderers, position, tracks and its listeners. */
public interface PlaybackSource {
    int getRendererCount();

    long getPositionUs();

    TrackInfo getTrackInfo();

    void addListener(PlayerEvents.Listener listener);
}
