/*
 * Cleanup callback that walks the list held in items, calling F0 on each element's a member, and
 * then clears sessionHolder.
 */
package app.ride.ui;

import android.os.RemoteException;

import app.ui.map.SessionHolder;

import app.util.g1_2;

import java.util.List;

public final class ListReleaser implements f2.g0_2 {
    public final SessionHolder sessionHolder;
    public final g1_2 items;

    public ListReleaser(SessionHolder sessionHolder, g1_2 valueState) {
        this.sessionHolder = sessionHolder;
        this.items = valueState;
    }

    @Override
    public final void c() {
        for (tc.n_2 mapPolyline : (List<tc.n_2>) items.getValue()) {
            mapPolyline.getClass();
            try {
                mapPolyline.a.F0();
            } catch (RemoteException e) {
                // The exception is rethrown at once, so later elements are skipped and
                // sessionHolder.clear() never runs.
                throw new tc.s_2(e);
            }
        }
        sessionHolder.clear();
    }
}
