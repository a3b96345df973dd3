package app.ride.ui;

import app.ui.map.SessionHolder;

import androidx.compose.runtime.MutableState;

import java.util.List;

public final class ListReleaser implements androidx.compose.runtime.DisposableEffectResult {
    public final SessionHolder sessionHolder;
    public final MutableState items;

    public ListReleaser(SessionHolder sessionHolder, MutableState valueState) {
        this.sessionHolder = sessionHolder;
        this.items = valueState;
    }

    @Override
    public final void dispose() {
        for (com.google.android.gms.maps.model.Polygon mapPolyline : (List<com.google.android.gms.maps.model.Polygon>) items.getValue()) {
            mapPolyline.getClass();
            // A RemoteException is rethrown by remove() as RuntimeRemoteException, which skips the
            // remaining polylines and the clear() call below.
            mapPolyline.remove();
        }
        sessionHolder.clear();
    }
}
