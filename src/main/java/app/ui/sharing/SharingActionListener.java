/*
 * Implements rc.a_2.o_2. Each call to b creates a new MarkerClickCoroutine from the marker
 * argument plus every value captured at construction, and passes it to qr.f_2.b with the given
 * scope. All fields are final and set once in the constructor, so the listener holds no changing
 * state of its own.
 */
package app.ui.sharing;

import app.home.VehicleState;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function1;

import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel;
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel;

public final class SharingActionListener implements rc.a_2.o_2 {
    public final CoroutineScope scope;
    public final SharingHomeViewModel sharingViewModel;
    public final rc.a_2 markerManager;
    public final Function1 onMarkerSelected;
    public final VehicleCardViewModel vehicleCardViewModel;
    public final VehicleState vehicleState;
    public final f2.g1_2 state;
    public final Function1 onDismiss;

    public SharingActionListener(CoroutineScope coroutineScope, SharingHomeViewModel sharingViewModel, rc.a_2 markerManager,
            Function1 onMarkerSelected, VehicleCardViewModel vehicleCardViewModel, VehicleState vehicleState, f2.g1_2 state,
            Function1 onDismiss) {
        this.scope = coroutineScope;
        this.sharingViewModel = sharingViewModel;
        this.markerManager = markerManager;
        this.onMarkerSelected = onMarkerSelected;
        this.vehicleCardViewModel = vehicleCardViewModel;
        this.vehicleState = vehicleState;
        this.state = state;
        this.onDismiss = onDismiss;
    }

    @Override
    public final boolean b(tc.j_2 marker) {
        // Each call builds a separate coroutine object, so two quick calls produce two independent
        // MarkerClickCoroutine runs.
        qr.f_2.b(this.scope, null, 0, new MarkerClickCoroutine(this.sharingViewModel, marker, this.markerManager, this.onMarkerSelected, this.vehicleCardViewModel, this.vehicleState, this.state, this.onDismiss, null), 3);
        // Returns true on every call, whatever the coroutine later does.
        return true;
    }
}
