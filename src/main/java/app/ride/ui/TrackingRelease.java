package app.ride.ui;

public final class TrackingRelease implements androidx.compose.runtime.DisposableEffectResult {
    public final com.google.android.gms.maps.model.Marker handle;

    public TrackingRelease(com.google.android.gms.maps.model.Marker mapMarker) {
        handle = mapMarker;
    }

    /**
     * On dispose(), removes the marker if set; a null handle does nothing.
     */
    @Override
    public final void dispose() {
        com.google.android.gms.maps.model.Marker mapMarker = handle;
        if (mapMarker != null) {
            mapMarker.remove();
        }
    }
}
