/*
 * Converts a dp distance to pixels with the density, then steps that far from the start offset
 * toward the end offset.
 */
package app.anchored;

/**
 * Threshold at a fixed offset from the "from" position.
 */
public final class FixedThreshold implements ThresholdCalculator {
    public final float offset;

    public FixedThreshold(float offset) {
        this.offset = offset;
    }

    @Override
    public final float computeThreshold(androidx.compose.ui.unit.Density density, float from, float to) {
        // Example: offset 56 at density 2 gives 112 px; from 0 to 300 returns 112, from 300 to 0
        // returns 188, and when from equals to, signum is 0 and from is returned.
        float px = offset * density.getDensity();
        return from + Math.signum(to - from) * px;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FixedThreshold)) {
            return false;
        }
        FixedThreshold other = (FixedThreshold) o;
        return Float.compare(offset, other.offset) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(offset);
    }

    @Override
    public final String toString() {
        return "FixedThreshold(offset=" + offset + ".dp)";
    }
}
