/*
 * Releases a Surface together with the SurfaceTexture it was paired with, as one Releasable.
 */
package app.playback;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import function.Releasable;

/** Releases a {@link Surface} and a {@link SurfaceTexture}. */
public final class SurfaceReleaser implements Releasable {

  public final Surface surface;
  public final SurfaceTexture surfaceTexture;

  public SurfaceReleaser(Surface surface, SurfaceTexture surfaceTexture) {
    this.surface = surface;
    this.surfaceTexture = surfaceTexture;
  }

  @Override
  public void release(Object resource) {
    // The argument passed to release is ignored; the Surface is released before its
    // SurfaceTexture.
    surface.release();
    surfaceTexture.release();
  }
}
