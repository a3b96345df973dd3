package app.ui.sharing;

import app.home.VehicleState;
import androidx.compose.runtime.State;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.functions.Function1;

import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel;
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel;

/**
 * Marker click listener. Every click launches MarkerClickCoroutine in the given scope, carrying
 * all the captured state.
 */
public final class SharingActionListener implements GoogleMap.OnMarkerClickListener {
    public final CoroutineScope scope;
    public final SharingHomeViewModel sharingViewModel;
    public final GoogleMap markerManager;
    public final Function1 onMarkerSelected;
    public final VehicleCardViewModel vehicleCardViewModel;
    public final VehicleState vehicleState;
    public final State state;
    public final Function1 onDismiss;

    public SharingActionListener(CoroutineScope coroutineScope, SharingHomeViewModel sharingViewModel, GoogleMap markerManager,
            Function1 onMarkerSelected, VehicleCardViewModel vehicleCardViewModel, VehicleState vehicleState, State state,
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
    public final boolean onMarkerClick(Marker marker) {
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MarkerClickCoroutine(this.sharingViewModel, marker, this.markerManager, this.onMarkerSelected, this.vehicleCardViewModel, this.vehicleState, this.state, this.onDismiss, null));
        // Returns true for every marker right after launching. The coroutine's work is not
        // awaited.
        return true;
    }
}
