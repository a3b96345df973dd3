/*
 * Coroutine body on TaxiHomeViewModel that takes each TaxiScheduledRidesResult it is invoked with.
 * It writes that result's error, as a string, into the view model's rideCodeForPermissionRequest
 * state. create keeps the incoming value in event, and invokeSuspend reads it from there.
 */
package app.ride.ui;

import results.TaxiScheduledRidesResult;

import kotlin.jvm.functions.Function2;

import tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel$observeNavigationResult$1$3", f = "TaxiHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class EventObserver extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    // Filled by create; invokeSuspend casts it to TaxiScheduledRidesResult.
    public Object event;
    public final TaxiHomeViewModel viewModel;

    public EventObserver(kotlin.coroutines.Continuation continuation, TaxiHomeViewModel taxiHomeViewModel) {
        super(2, continuation);
        viewModel = taxiHomeViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        EventObserver eventObserver = new EventObserver(continuation, viewModel);
        eventObserver.event = obj;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) eventObserver;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A value of another type fails this cast before create can store it.
        return ((EventObserver) (Object) create((TaxiScheduledRidesResult) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Objects.toString with a null default keeps null as null. A null error sets the state to
        // null instead of the text "null", and any other error becomes its toString().
        viewModel.get_rideCodeForPermissionRequest().setValue(java.util.Objects.toString(((TaxiScheduledRidesResult) event).getError(), null));
        return kotlin.Unit.INSTANCE;
    }
}
