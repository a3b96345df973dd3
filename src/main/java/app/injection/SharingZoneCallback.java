/*
 * Callback that passes a shape to a zone handler held alongside a SharingHomeViewModel. The first
 * field must hold a SharingHomeViewModel and the second a fr.Function1, because b() casts both.
 */
package app.injection;

import com.onesignal.s4_2;

import tormevan.app.data.map.ZoneEntity;
import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel;

public final class SharingZoneCallback implements s4_2.u_2, rc.a_2.t_2 {
    public final Object first;
    public final Object second;

    public SharingZoneCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void b(tc.n_2 shape) {
        SharingHomeViewModel viewModel = (SharingHomeViewModel) this.first;
        fr.Function1 onZoneClick = (fr.Function1) this.second;
        // When dismissPendingVehicle() returns true, the event is consumed and the handler is not
        // called.
        if (viewModel.dismissPendingVehicle()) {
            return;
        }
        // Only shapes tagged with a zone are forwarded, paired with the clicked shape.
        Object tag = shape.b();
        if (tag instanceof ZoneEntity) {
            onZoneClick.invoke(new rq.k_2<>(tag, shape));
        }
    }
}
