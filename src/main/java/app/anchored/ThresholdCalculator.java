package app.anchored;

/**
 * Computes the threshold offset between two anchors.
 */
public interface ThresholdCalculator {
    /**
     * Receives density so that implementations can convert fixed distances to pixels.
     */
    float computeThreshold(androidx.compose.ui.unit.Density density, float fromOffset, float toOffset);
}
