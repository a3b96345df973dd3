/*
 * Picks one of eight long color values for a thumb or a track from the enabled and checked flags,
 * and returns it passed through z5_2.A with the composer. Each getter branches on enabled first
 * and then on checked, so a disabled field is chosen whenever enabled is false, whatever checked
 * is. equals and hashCode both cover all eight fields, so two instances built from the same longs
 * compare equal and hash alike.
 */
package app.anchored;

import androidx.compose.runtime.Composer;

import com.google.android.gms.internal.mlkit_vision_face_bundled.z5_2;

import w2.z_2;

public final class DefaultThumbColors implements ThumbColors {
    /**
     * Each field holds a raw long that is wrapped in a new z_2 only when a getter selects it.
     */
    public final long checkedThumbColor;
    public final long checkedTrackColor;
    public final long uncheckedThumbColor;
    public final long uncheckedTrackColor;
    public final long disabledCheckedThumbColor;
    public final long disabledCheckedTrackColor;
    public final long disabledUncheckedThumbColor;
    public final long disabledUncheckedTrackColor;

    public DefaultThumbColors(long checkedThumbColor, long checkedTrackColor, long uncheckedThumbColor, long uncheckedTrackColor,
            long disabledCheckedThumbColor, long disabledCheckedTrackColor, long disabledUncheckedThumbColor,
            long disabledUncheckedTrackColor) {
        this.checkedThumbColor = checkedThumbColor;
        this.checkedTrackColor = checkedTrackColor;
        this.uncheckedThumbColor = uncheckedThumbColor;
        this.uncheckedTrackColor = uncheckedTrackColor;
        this.disabledCheckedThumbColor = disabledCheckedThumbColor;
        this.disabledCheckedTrackColor = disabledCheckedTrackColor;
        this.disabledUncheckedThumbColor = disabledUncheckedThumbColor;
        this.disabledUncheckedTrackColor = disabledUncheckedTrackColor;
    }

    @Override
    public final f2.g1_2 thumbColor(boolean enabled, boolean checked, Composer composer) {
        Object valueOf;
        long j;
        // The composer.e call with this fixed key and the composer.H call below must stay paired;
        // a return added between them would skip H.
        composer.e(1787700928);
        // Example: enabled=false and checked=true reach the else-if below and select
        // disabledCheckedThumbColor.
        if (enabled) {
            if (checked) {
                j = checkedThumbColor;
                valueOf = new z_2(j);
            } else {
                j = uncheckedThumbColor;
                valueOf = new z_2(j);
            }
        } else if (checked) {
            j = disabledCheckedThumbColor;
            valueOf = new z_2(j);
        } else {
            j = disabledUncheckedThumbColor;
            valueOf = new z_2(j);
        }
        f2.g1_2 colorState = z5_2.A(valueOf, composer);
        composer.H();
        return colorState;
    }

    @Override
    public final f2.g1_2 trackColor(boolean enabled, boolean checked, Composer composer) {
        Object valueOf;
        long j;
        // Uses its own key, different from thumbColor's; the branching mirrors thumbColor but
        // reads the track fields.
        composer.e(-1026824757);
        if (enabled) {
            if (checked) {
                j = checkedTrackColor;
                valueOf = new z_2(j);
            } else {
                j = uncheckedTrackColor;
                valueOf = new z_2(j);
            }
        } else if (checked) {
            j = disabledCheckedTrackColor;
            valueOf = new z_2(j);
        } else {
            j = disabledUncheckedTrackColor;
            valueOf = new z_2(j);
        }
        f2.g1_2 colorState = z5_2.A(valueOf, composer);
        composer.H();
        return colorState;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class, so null or any other type returns false.
        if (obj == null || obj.getClass() != DefaultThumbColors.class) {
            return false;
        }
        DefaultThumbColors defaultThumbColors = (DefaultThumbColors) obj;
        // Requires z_2.d to hold for all eight field pairs, checked in declaration order and
        // stopping at the first false.
        return z_2.d(this.checkedThumbColor, defaultThumbColors.checkedThumbColor) && z_2.d(this.checkedTrackColor, defaultThumbColors.checkedTrackColor) && z_2.d(this.uncheckedThumbColor, defaultThumbColors.uncheckedThumbColor) && z_2.d(this.uncheckedTrackColor, defaultThumbColors.uncheckedTrackColor) && z_2.d(this.disabledCheckedThumbColor, defaultThumbColors.disabledCheckedThumbColor) && z_2.d(this.disabledCheckedTrackColor, defaultThumbColors.disabledCheckedTrackColor) && z_2.d(this.disabledUncheckedThumbColor, defaultThumbColors.disabledUncheckedThumbColor) && z_2.d(this.disabledUncheckedTrackColor, defaultThumbColors.disabledUncheckedTrackColor);
    }

    @Override
    public final int hashCode() {
        int ignored = z_2.l;
        // Nests the fields from checkedThumbColor (seeded times 31) outward, passing 31 at each
        // level, and adds disabledUncheckedTrackColor last, so it covers the same eight fields as
        // equals.
        return rq.t_2.c(this.disabledUncheckedTrackColor) + a2.y0_2.b(this.disabledUncheckedThumbColor, a2.y0_2.b(this.disabledCheckedTrackColor, a2.y0_2.b(this.disabledCheckedThumbColor, a2.y0_2.b(this.uncheckedTrackColor, a2.y0_2.b(this.uncheckedThumbColor, a2.y0_2.b(this.checkedTrackColor, rq.t_2.c(this.checkedThumbColor) * 31, 31), 31), 31), 31), 31), 31);
    }
}
