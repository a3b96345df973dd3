/*
 * Reacts to a navigation event by launching a cancel-reservation request through the view model's
 * requestHandler. The event's contents are not used: create drops its argument. Every event
 * therefore triggers the same call: a ReloadNavigationCoroutine step, a CancelReservationCoroutine
 * call, two null slots and a ReservationCanceledAction.
 */
package app.ui.sharing;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;
import app.results.NavigationEvent;

import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.home.sharing.VehicleCardViewModel$observeNavigationResult$1$2", f = "VehicleCardViewModel.kt", l = {}, m = "invokeSuspend")
public final class NavigationResultFlowHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VehicleCardViewModel viewModel;

    public NavigationResultFlowHandler(VehicleCardViewModel viewModel, Continuation<? super NavigationResultFlowHandler> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // The incoming object is discarded. No field keeps it, so nothing about the event reaches
        // invokeSuspend.
        return (Continuation<Unit>) (Continuation) new NavigationResultFlowHandler(this.viewModel, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object navigationEvent, Object completion) {
        // A non-NavigationEvent argument fails this cast with ClassCastException, even though the
        // value is then ignored.
        return ((NavigationResultFlowHandler) (Object) create((NavigationEvent) navigationEvent, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Runs in the view model's scope, so the request belongs to the view model rather than to
        // this handler.
        this.viewModel.requestHandler.launchRequest(ViewModelKt.getViewModelScope(this.viewModel), new ReloadNavigationCoroutine(this.viewModel, null), (Function1) new CancelReservationCoroutine(this.viewModel, null), null, null, new ReservationCanceledAction(this.viewModel));
        return Unit.INSTANCE;
    }
}
