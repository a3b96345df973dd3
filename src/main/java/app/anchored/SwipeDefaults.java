/*
 * A single shared SpringSpec created with its default constructor arguments.
 */
package app.anchored;

public final class SwipeDefaults {
    public static final androidx.compose.animation.core.SpringSpec<Float> defaultOffset = new androidx.compose.animation.core.SpringSpec<>();
}
