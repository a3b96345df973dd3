package app.ride.ui;

public final class GsonCloseableRelease implements androidx.compose.runtime.DisposableEffectResult {
    public final com.google.android.gms.maps.model.Marker handle;

    public GsonCloseableRelease(com.google.android.gms.maps.model.Marker mapMarker) {
        handle = mapMarker;
    }

    /**
     * Passes a non-null handle to the Gson helper; a null handle is skipped.
     */
    @Override
    public final void dispose() {
        com.google.android.gms.maps.model.Marker mapMarker = handle;
        if (mapMarker != null) {
            com.google.gson.internal.i_2.b(mapMarker);
        }
    }
}
