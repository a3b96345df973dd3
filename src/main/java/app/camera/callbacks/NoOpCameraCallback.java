package app.camera.callbacks;

import app.util.DisposableResult;

/**
 * Dispose with nothing to release; calling it repeatedly has no effect.
 */
public final class NoOpCameraCallback implements DisposableResult {
    @Override
    public final void dispose() {
        // No Op
    }
}
