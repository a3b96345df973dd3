/*
 * Places the threshold by linear interpolation between two anchor offsets, with the fraction fixed
 * at one half by the only constructor.
 */
package app.anchored;

/**
 * Fractional threshold: midpoint is at a given fraction between from and to.
 */
public final class FractionalThreshold implements ThresholdCalculator {
    public final float fraction;

    public FractionalThreshold() {
        this.fraction = 0.5f;
    }

    @Override
    public final float computeThreshold(androidx.compose.ui.unit.Density density, float from, float to) {
        // Example: from 100 to 300 at 0.5 gives 200; swapping from and to also gives 200.
        return androidx.compose.ui.util.MathHelpersKt.lerp(from, to, fraction);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FractionalThreshold)) {
            return false;
        }
        FractionalThreshold other = (FractionalThreshold) o;
        // Float.compare treats NaN as equal to itself, which matches the floatToIntBits hash.
        return Float.compare(fraction, other.fraction) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(fraction);
    }

    @Override
    public final String toString() {
        return "FractionalThreshold(fraction=" + fraction + ")";
    }
}
