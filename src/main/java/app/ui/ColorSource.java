package app.ui;

import app.util.Composer;

import o1.k_2;

/**
 * Unlike the other members, indicatorColors returns an h3_2 typed with w2.z_2 instead of a g1_2.
 */
public interface ColorSource {
	f2.g1_2 checkedIconColor(boolean checked, Composer $composer);
	f2.g1_2 defaultThumb(Composer $composer);
	f2.g1_2 disabledColors(boolean checked, boolean enabled, k_2 interactionSource, Composer $composer, int $changed);
	f2.g1_2 disabledIconColor(boolean checked, Composer $composer);
	f2.g1_2 enabledColors(boolean checked, boolean enabled, k_2 interactionSource, Composer $composer, int $changed);
	f2.g1_2 enabledIconColor(boolean checked, Composer $composer);
	f2.g1_2 iconColorFor(boolean checked, boolean enabled, Composer $composer, int $changed);
	f2.h3_2<w2.z_2> indicatorColors(boolean checked, boolean enabled, k_2 interactionSource, Composer $composer, int $changed);
}
