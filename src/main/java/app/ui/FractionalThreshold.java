/*
 * Threshold config that always lies halfway between the two anchor values it is given.
 */
package app.ui;

import androidx.compose.material.ThresholdConfig;

public final class FractionalThreshold implements ThresholdConfig {
	public final float fraction;

	public FractionalThreshold() {
		fraction = 0.5f;
	}

	@Override
	public final float computeThreshold(androidx.compose.ui.unit.Density density, float anchorFractionalThreshold, float anchorUpThreshold) {
		// Example: anchors 100 and 300 give 200; density is not used.
		return androidx.compose.ui.util.MathHelpersKt.lerp(anchorFractionalThreshold, anchorUpThreshold, fraction);
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof FractionalThreshold)) {
			return false;
		}
		// Float.compare makes NaN equal to NaN and 0.0 differ from -0.0, which matches
		// floatToIntBits in hashCode.
		return Float.compare(fraction, ((FractionalThreshold) other).fraction) == 0;
	}

	@Override
	public final int hashCode() {
		return Float.floatToIntBits(fraction);
	}

	@Override
	public final String toString() {
		return new StringBuilder("FractionalThreshold(fraction=").append(fraction).append(')').toString();
	}
}
