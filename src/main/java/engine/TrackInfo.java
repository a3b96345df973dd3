package engine;

/** The tracks a player holds. */
public interface TrackInfo {
}
