package app.anchored;

import androidx.compose.runtime.Composer;

/**
 * Supplies colors depending on the enabled and checked flags.
 */
public interface ThumbColors {
    /**
     * Called during composition; the returned state carries the chosen color.
     */
    androidx.compose.runtime.State thumbColor(boolean enabled, boolean checked, Composer composer);

    androidx.compose.runtime.State trackColor(boolean enabled, boolean checked, Composer composer);
}
