/*
 * Shared float spring with no-bounce damping, medium stiffness and no visibility threshold.
 */
package app.ui;

public final class Defaults {
	public static final androidx.compose.animation.core.SpringSpec<Float> defaultFloatSpec = new androidx.compose.animation.core.SpringSpec<>(androidx.compose.animation.core.Spring.DampingRatioNoBouncy, androidx.compose.animation.core.Spring.StiffnessMedium, null);
}
