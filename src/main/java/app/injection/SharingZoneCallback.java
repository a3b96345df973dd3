package app.injection;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polygon;
import com.onesignal.s4_2;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import tormevan.app.data.map.ZoneEntity;
import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel;

/**
 * Holds its two captured values untyped; onPolygonClick casts them to the view model and the zone-click
 * callback, so callers must pass them in that order.
 */
public final class SharingZoneCallback implements s4_2.u_2, GoogleMap.OnPolygonClickListener {
    public final Object first;
    public final Object second;

    public SharingZoneCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onPolygonClick(Polygon shape) {
        SharingHomeViewModel viewModel = (SharingHomeViewModel) this.first;
        Function1 onZoneClick = (Function1) this.second;
        // A click that only dismisses the pending vehicle is consumed here and never reaches the
        // zone callback.
        if (viewModel.dismissPendingVehicle()) {
            return;
        }
        // Only shapes tagged with a zone are forwarded, paired with the clicked shape.
        Object tag = shape.getTag();
        if (tag instanceof ZoneEntity) {
            onZoneClick.invoke(new Pair<>(tag, shape));
        }
    }
}
