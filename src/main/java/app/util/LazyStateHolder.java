/*
 * Ties a disposable effect to Compose's remember callbacks. onRemembered runs factory with a new
 * DisposableEffectScope and keeps the result in current, and onForgotten disposes that result and
 * clears it. onAbandoned does nothing, so there is nothing to dispose for a holder that was never
 * remembered.
 */
package app.util;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.RememberObserver;

import kotlin.jvm.functions.Function1;

public final class LazyStateHolder implements RememberObserver {
    /**
     * Null until onRemembered runs, and null again after onForgotten.
     */
    public DisposableEffectResult current;
    public final Function1<DisposableEffectScope, DisposableEffectResult> factory;

    /**
     * The unchecked cast drops the wildcards so that factory.invoke returns a
     * DisposableEffectResult directly.
     */
    public LazyStateHolder(Function1<? super DisposableEffectScope, ? extends DisposableEffectResult> factory) {
        this.factory = (Function1<DisposableEffectScope, DisposableEffectResult>) factory;
    }

    @Override
    public final void onAbandoned() {
    }

    @Override
    public final void onForgotten() {
        DisposableEffectResult disposable = this.current;
        // Null when onForgotten arrives without an earlier onRemembered.
        if (disposable != null) {
            disposable.dispose();
        }
        // Clearing the field makes a second onForgotten() call do nothing.
        this.current = null;
    }

    @Override
    public final void onRemembered() {
        DisposableEffectScope scope = new DisposableEffectScope();
        // A new DisposableEffectResult is built from the factory every time onRemembered() runs.
        this.current = this.factory.invoke(scope);
    }
}
