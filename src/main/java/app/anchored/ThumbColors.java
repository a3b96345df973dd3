package app.anchored;

import androidx.compose.runtime.Composer;

/**
 * Supplies colors depending on the enabled and checked flags.
 */
public interface ThumbColors {
    /**
     * Called during composition; the returned state carries the chosen color.
     */
    f2.g1_2 thumbColor(boolean enabled, boolean checked, Composer composer);

    f2.g1_2 trackColor(boolean enabled, boolean checked, Composer composer);
}
