/*
 * Contract for toggle colour providers. The icon methods choose by checked state, iconColorFor
 * also uses the enabled flag, and the three interaction-aware methods take checked, enabled and a
 * MutableInteractionSource. Implementations receive the caller's Composer and, where given, its
 * $changed bits.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Color;

import androidx.compose.foundation.interaction.MutableInteractionSource;

/**
 * Every member returns a State of Color.
 */
public interface ColorSource {
	State<Color> checkedIconColor(boolean checked, Composer $composer);
	State<Color> defaultThumb(Composer $composer);
	State<Color> disabledColors(boolean checked, boolean enabled, MutableInteractionSource interactionSource, Composer $composer, int $changed);
	State<Color> disabledIconColor(boolean checked, Composer $composer);
	State<Color> enabledColors(boolean checked, boolean enabled, MutableInteractionSource interactionSource, Composer $composer, int $changed);
	State<Color> enabledIconColor(boolean checked, Composer $composer);
	State<Color> iconColorFor(boolean checked, boolean enabled, Composer $composer, int $changed);
	State<Color> indicatorColors(boolean checked, boolean enabled, MutableInteractionSource interactionSource, Composer $composer, int $changed);
}
