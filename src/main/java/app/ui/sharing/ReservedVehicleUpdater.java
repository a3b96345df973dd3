/*
 * Applies a fetched reserved-vehicle response to the sharing home view model. When the response
 * has a vehicle, it records that vehicle's id as pending, but only if location is not locked and
 * no id is pending yet. It also rebuilds the QR handler's reservation state so it keeps its status
 * and details but carries the new vehicle id. A response without a vehicle changes nothing.
 */
package app.ui.sharing;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.home.VehicleState;
import tormevan.app.data.vehicle.ReservedVehicleResponse;
import tormevan.app.data.vehicle.Vehicle;
import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.home.sharing.SharingHomeViewModel$updateReservedVehicleFetcher$1$2", f = "SharingHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class ReservedVehicleUpdater extends SuspendLambda implements Function2 {
    public Object response;
    public final SharingHomeViewModel sharingViewModel;

    public ReservedVehicleUpdater(SharingHomeViewModel sharingViewModel, Continuation<? super ReservedVehicleUpdater> continuation) {
        super(2, (Continuation) continuation);
        this.sharingViewModel = sharingViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ReservedVehicleUpdater updater = new ReservedVehicleUpdater(this.sharingViewModel, (Continuation) continuation);
        updater.response = obj;
        return (Continuation<Unit>) (Continuation) updater;
    }

    @Override
    public final Object invoke(Object reservedVehicleResponse, Object continuation) {
        return ((ReservedVehicleUpdater) (Object) create((ReservedVehicleResponse) reservedVehicleResponse, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Vehicle vehicle = ((ReservedVehicleResponse) this.response).vehicle;
        if (vehicle != null) {
            SharingHomeViewModel sharingHomeViewModel = this.sharingViewModel;
            // Unboxes directly, so isLocationLocked must hold a non-null Boolean or this line
            // throws NullPointerException.
            boolean booleanValue = ((Boolean) sharingHomeViewModel.isLocationLocked.getValue()).booleanValue();
            int vehicleId = vehicle.id;
            if (!booleanValue) {
                tr.c2_2 pendingVehicleIdState = sharingHomeViewModel.pendingVehicleId;
                // An existing pending id is never overwritten. With pending 7 and a new vehicle
                // 12, the pending id stays 7.
                if (pendingVehicleIdState.getValue() == null) {
                    pendingVehicleIdState.setValue(new Integer(vehicleId));
                }
            }
            tr.c2_2 reservationStateFlow = sharingHomeViewModel.qrHandler.reservationState;
            VehicleState.ReservationState value = (VehicleState.ReservationState) reservationStateFlow.getValue();
            // A null reservation state stays null. Otherwise it is rebuilt with its status and
            // details and a vehicle id of 12, and this happens even when location is locked.
            reservationStateFlow.setValue(value != null ? new VehicleState.ReservationState(value.status, value.details, Integer.valueOf(vehicleId)) : null);
        }
        return Unit.INSTANCE;
    }
}
