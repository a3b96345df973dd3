/*
 * Holds three resistance floats with value equality; equals, hashCode and toString each cover
 * basis, factorAtMin and factorAtMax.
 */
package app.anchored;

/**
 * Configures resistance for overdrags.
 */
public final class ResistanceConfig {
    public final float basis;
    public final float factorAtMin;
    public final float factorAtMax;

    /**
     * Values are stored as given, with no range checks.
     */
    public ResistanceConfig(float basis, float factorAtMin, float factorAtMax) {
        this.basis = basis;
        this.factorAtMin = factorAtMin;
        this.factorAtMax = factorAtMax;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResistanceConfig)) {
            return false;
        }
        ResistanceConfig resistanceConfig = (ResistanceConfig) obj;
        // Uses ==, so -0.0 equals 0.0, while a NaN field makes two distinct instances unequal;
        // only the identity check above returns true for them.
        return this.basis == resistanceConfig.basis && this.factorAtMin == resistanceConfig.factorAtMin && this.factorAtMax == resistanceConfig.factorAtMax;
    }

    @Override
    public final int hashCode() {
        // Folds the three fields with multiplier 31, basis first; adding 0.0f maps -0.0 to 0.0 to match equals.
        return Float.floatToIntBits(this.factorAtMax + 0.0f) + (Float.floatToIntBits(this.basis + 0.0f) * 31 + Float.hashCode(this.factorAtMin + 0.0f)) * 31;
    }

    @Override
    public final String toString() {
        return "ResistanceConfig(basis=" + this.basis + ", factorAtMin=" + this.factorAtMin + ", factorAtMax=" + this.factorAtMax + ')';
    }
}
