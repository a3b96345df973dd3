/*
 * Float spring with no-bounce damping and medium stiffness, plus a fixed height of 125.
 */
package app.ui;

public final class SpringDefaults {
	public static final androidx.compose.animation.core.SpringSpec<Float> floatSpec = new androidx.compose.animation.core.SpringSpec<>(androidx.compose.animation.core.Spring.DampingRatioNoBouncy, androidx.compose.animation.core.Spring.StiffnessMedium, null);
	public static final float fixedHeight = 125f;
}
