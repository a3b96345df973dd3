package app.ui;

public final class Defaults {
	/**
	 * A single shared spec instance, built once at class load.
	 */
	public static final k1.u0_2<Float> defaultFloatSpec = new k1.u0_2<>(null, 7);
}
