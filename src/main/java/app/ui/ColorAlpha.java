/*
 * Returns the colour unchanged unless elevation is positive on a non-light palette. In that case
 * it hands the content colour at an elevation-based alpha, together with the colour, to w2.b0_2.e.
 */
package app.ui;

import app.util.Composer;

public final class ColorAlpha implements ElevationOverlay {
	public static final ColorAlpha instance = new ColorAlpha();

	@Override
	public final long apply(float elevation, int $changed, long color, Composer $composer) {
		var materialized = color;
		var colors = (Palette) $composer.B(Palettes.localPalette);
		var surfaceColor = materialized;
		if (Float.compare(elevation, 0f) > 0 && !colors.isLight()) {
			f2.i3_2 overlayLocal = Overlays.localElevationOverlay;
			// Example: elevation 1 gives (4.5 × ln 2 + 2) / 100, about 0.051; elevation 0 never
			// reaches here.
			var alpha = (4.5f * (float)Math.log(elevation + 1f) + 2f) / 100f;
			surfaceColor = w2.b0_2.e(w2.z_2.c(Palettes.contentColorFor(materialized, $composer), alpha), materialized);
		}
		return surfaceColor;
	}
}
