package app.ui.lifecycle;

import androidx.compose.runtime.DisposableEffectResult;

public final class EmptyCallback implements DisposableEffectResult {
    /**
     * Does nothing; fits places that require a DisposableEffectResult but need no action.
     */
    @Override
    public final void dispose() {
    }
}
