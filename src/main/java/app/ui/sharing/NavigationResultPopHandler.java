/*
 * Forwards an end-ride event to the view model. It takes the vehicle id from the EndRideEvent and
 * calls onEndRideButtonClick with the coroutine scope captured at construction. create copies that
 * scope into each new handler, so every event passes the same scope on.
 */
package app.ui.sharing;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.home.EndRideEvent;
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.home.sharing.VehicleCardViewModel$observeNavigationResult$1$3", f = "VehicleCardViewModel.kt", l = {}, m = "invokeSuspend")
public final class NavigationResultPopHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;
    // An outside scope passed on to onEndRideButtonClick. It is not the handler's own coroutine.
    public final CoroutineScope scope;
    public final VehicleCardViewModel viewModel;

    public NavigationResultPopHandler(VehicleCardViewModel viewModel, CoroutineScope coroutineScope, Continuation<? super NavigationResultPopHandler> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
        this.scope = coroutineScope;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        NavigationResultPopHandler handler = new NavigationResultPopHandler(this.viewModel, this.scope, (Continuation) completion);
        handler.event = obj;
        return (Continuation<Unit>) (Continuation) handler;
    }

    @Override
    public final Object invoke(Object endRideEvent, Object completion) {
        // A non-EndRideEvent argument fails this cast with ClassCastException.
        return ((NavigationResultPopHandler) (Object) create((EndRideEvent) endRideEvent, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.viewModel.onEndRideButtonClick(this.scope, ((EndRideEvent) this.event).vehicleId);
        return Unit.INSTANCE;
    }
}
