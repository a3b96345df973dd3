/*
 * Adapts an engine Player to the PlaybackSource interface, forwarding position, track info and
 * listener registration straight to the wrapped delegate.
 */
package app.playback;

import core.PlaybackSource;

import engine.Player;
import engine.TrackInfo;
import support.PlayerEvents;

public final class DelegatingPlayer implements PlaybackSource {

  public final Player delegate;

  public DelegatingPlayer(Player player) {
    this.delegate = player;
  }

  @Override
  public int getRendererCount() {
    // The renderer count is fixed at zero and is not read from the delegate.
    return 0;
  }

  @Override
  public long getPositionUs() {
    return delegate.getPositionUs();
  }

  @Override
  public TrackInfo getTrackInfo() {
    return delegate.getTrackInfo();
  }

  @Override
  public void addListener(PlayerEvents.Listener listener) {
    delegate.addListener(listener);
  }
}
