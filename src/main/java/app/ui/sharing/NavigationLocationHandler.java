/*
 * Handles a reservation event by starting a reserve-vehicle request for the event's vehicle. It
 * reads the latest known location from the view model's location provider and converts it to a
 * LatLng when one is present. It then passes callbacks to the view model's requestHandler in the
 * view model's scope: an init step, the reserve call with vehicle id and position, a response step
 * and a VehicleCardOFlagReset action.
 */
package app.ui.sharing;

import android.location.Location;

import androidx.lifecycle.ViewModelKt;
import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.functions.Function1;
import app.home.HomeHelpers;
import app.reservation.ui.ReservationEvent;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.home.sharing.VehicleCardViewModel$observeNavigationResult$1$1", f = "VehicleCardViewModel.kt", l = {}, m = "invokeSuspend")
public final class NavigationLocationHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;
    public final VehicleCardViewModel viewModel;

    public NavigationLocationHandler(VehicleCardViewModel viewModel, Continuation<? super NavigationLocationHandler> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        NavigationLocationHandler handler = new NavigationLocationHandler(this.viewModel, (Continuation) completion);
        handler.event = obj;
        return (Continuation<Unit>) (Continuation) handler;
    }

    @Override
    public final Object invoke(Object reservationEvent, Object completion) {
        return ((NavigationLocationHandler) (Object) create((ReservationEvent) reservationEvent, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // create stored the event, and invoke cast it to ReservationEvent, so this cast holds.
        int vehicleId = ((ReservationEvent) this.event).vehicleId;
        // Stays null when no location is known yet, so the reserve call receives a null position
        // rather than waiting for one.
        LatLng latLng = null;
        Location location = (Location) this.viewModel.locationProvider.location.getValue();
        if (location != null) {
            latLng = HomeHelpers.toLatLng(location);
        }
        // The fifth argument is null. The view model's scope is used, so the request is cancelled
        // when that scope is cancelled, not when this handler ends.
        this.viewModel.requestHandler.launchRequest(ViewModelKt.getViewModelScope(this.viewModel), new ReserveVehicleInitCoroutine(this.viewModel, null), (Function1) new ReserveVehicleCoroutine(this.viewModel, vehicleId, latLng, null), new ReserveVehicleResponseCoroutine(this.viewModel, vehicleId, null), null, new VehicleCardOFlagReset(this.viewModel));
        return Unit.INSTANCE;
    }
}
