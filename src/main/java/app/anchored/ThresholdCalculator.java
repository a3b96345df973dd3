package app.anchored;

/**
 * Computes the threshold offset between two anchors.
 */
public interface ThresholdCalculator {
    /**
     * Receives density so that implementations can convert fixed distances to pixels.
     */
    float computeThreshold(f4.c_2 density, float fromOffset, float toOffset);
}
