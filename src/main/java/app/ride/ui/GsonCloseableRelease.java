/*
 * Cleanup callback whose c() passes the held handle to MarkerTools.remove, and does nothing when
 * the handle is null.
 */
package app.ride.ui;

public final class GsonCloseableRelease implements f2.g0_2 {
    public final tc.j_2 handle;

    public GsonCloseableRelease(tc.j_2 mapMarker) {
        handle = mapMarker;
    }

    @Override
    public final void c() {
        tc.j_2 mapMarker = handle;
        if (mapMarker != null) {
            markers.MarkerTools.remove(mapMarker);
        }
    }
}
