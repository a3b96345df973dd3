/*
 * Keeps nine theme colors, each wrapped by f3_2.b into an n1_2 holder at construction, and exposes
 * read accessors that unwrap the current value for five of them.
 */
package app.theme;

import app.ui.f3_2;

import app.util.n1_2;

import w2.z_2;

public final class ThemeColorStates {
    public final n1_2 primaryColor;
    public final n1_2 secondaryColor;
    public final n1_2 tertiaryColor;
    public final n1_2 backgroundColor;
    public final n1_2 surfaceColor;
    public final n1_2 errorColor;
    public final n1_2 onPrimaryColor;
    public final n1_2 onSurfaceColor;
    public final n1_2 outlineColor;

    /**
     * All nine parameters are longs and are wrapped in the order they are declared, so swapping
     * two arguments at a call site silently swaps those colors.
     */
    public ThemeColorStates(long primaryColor, long secondaryColor, long tertiaryColor, long backgroundColor, long surfaceColor, long errorColor, long onPrimaryColor, long onSurfaceColor, long outlineColor) {
        this.primaryColor = f3_2.b(primaryColor);
        this.secondaryColor = f3_2.b(secondaryColor);
        this.tertiaryColor = f3_2.b(tertiaryColor);
        this.backgroundColor = f3_2.b(backgroundColor);
        this.surfaceColor = f3_2.b(surfaceColor);
        this.errorColor = f3_2.b(errorColor);
        this.onPrimaryColor = f3_2.b(onPrimaryColor);
        this.onSurfaceColor = f3_2.b(onSurfaceColor);
        this.outlineColor = f3_2.b(outlineColor);
    }

    /**
     * Reads getValue() on every call instead of caching it, then casts to z_2 to take its long a;
     * any other value type stored there would throw ClassCastException.
     */
    public final long getPrimaryColor() { return ((z_2) primaryColor.getValue()).a; }
    public final long getSecondaryColor() { return ((z_2) secondaryColor.getValue()).a; }
    public final long getBackgroundColor() { return ((z_2) backgroundColor.getValue()).a; }
    public final long getSurfaceColor() { return ((z_2) surfaceColor.getValue()).a; }
    public final long getErrorColor() { return ((z_2) errorColor.getValue()).a; }
}
