/*
 * Fixed indicator height of 4, shared as a static constant.
 */
package app.ui;

public final class IndicatorDefaults {
	public static final float indicatorHeight = 4f;
}
