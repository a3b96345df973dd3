/*
 * Coroutine body on RequestTaxiRide that sets its isRequesting flag to true. It takes only a
 * continuation, so invoke builds a fresh instance through create and runs it straight away. The
 * body never suspends and returns Unit.
 */
package app.ride.ui;

import tormevan.app.ui.screens.home.taxi.RequestTaxiRide;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.app.ui.screens.home.taxi.RequestTaxiRide$onRequestRideClick$1", f = "RequestTaxiRide.kt", l = {}, m = "invokeSuspend")
public final class RequestRideClick extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final RequestTaxiRide viewModel;

    public RequestRideClick(RequestTaxiRide requestTaxiRide, kotlin.coroutines.Continuation<? super RequestRideClick> continuation) {
        // Arity 1 matches Function1, whose single argument is the continuation.
        super(1, (kotlin.coroutines.Continuation) continuation);
        viewModel = requestTaxiRide;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new RequestRideClick(viewModel, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((RequestRideClick) (Object) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result in obj is rethrown here, which leaves isRequesting unchanged.
        kotlin.ResultKt.throwOnFailure(obj);
        viewModel.isRequesting.setValue(Boolean.TRUE);
        return kotlin.Unit.INSTANCE;
    }
}
