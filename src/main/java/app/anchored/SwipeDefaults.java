package app.anchored;

public final class SwipeDefaults {
    /**
     * A single shared instance serves as the default for every caller.
     */
    public static final k1.u0_2<Float> defaultOffset = new k1.u0_2<>(null, 7);
}
