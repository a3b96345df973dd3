package app.ride.ui;

public final class SubscriptionRelease implements f2.g0_2 {
    public final tc.j_2 handle;

    public SubscriptionRelease(tc.j_2 mapMarker) {
        handle = mapMarker;
    }

    /**
     * On c(), releases the handle if set; a null handle does nothing.
     */
    @Override
    public final void c() {
        tc.j_2 mapMarker = handle;
        if (mapMarker != null) {
            mapMarker.c();
        }
    }
}
