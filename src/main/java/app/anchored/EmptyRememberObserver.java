package app.anchored;

/**
 * The callback body is empty, so a notification has no effect.
 */
public final class EmptyRememberObserver implements f2.g0_2 {
    @Override
    public final void c() {
    }
}
