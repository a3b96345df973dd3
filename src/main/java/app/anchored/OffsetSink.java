/*
 * Receives two floats per update; AnchorOffsetUpdater stores them as an offset and a fraction.
 */
package app.anchored;

public interface OffsetSink {
    void update(float newWidth, float newTrackLength);
}
