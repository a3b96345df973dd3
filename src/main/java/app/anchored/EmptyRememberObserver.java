/*
 * A DisposableEffectResult whose dispose() is empty, so disposal has no effect.
 */
package app.anchored;

public final class EmptyRememberObserver implements androidx.compose.runtime.DisposableEffectResult {
    @Override
    public final void dispose() {
    }
}
