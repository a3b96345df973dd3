package app.ui;

public final class SpringDefaults {
	/**
	 * A single shared spec instance is used by every caller.
	 */
	public static final k1.u0_2<Float> floatSpec = new k1.u0_2<>(null, 7);
	/**
	 * This is a compile-time constant, so callers inline it and must be recompiled after a change.
	 */
	public static final float fixedHeight = 125f;
}
