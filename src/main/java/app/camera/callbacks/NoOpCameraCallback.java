/*
 * Disposal handle for a disposable effect whose dispose step does nothing.
 */
package app.camera.callbacks;

import androidx.compose.runtime.DisposableEffectResult;

public final class NoOpCameraCallback implements DisposableEffectResult {
    @Override
    public final void dispose() {
        // No Op
    }
}
