/*
 * Coroutine body on ChoosePlaceOnMap that sets isGeocoding to true when run. It takes only a
 * continuation, so invoke builds a fresh instance through create and runs invokeSuspend on it
 * directly. Nothing suspends, and the result is Unit.
 */
package app.ride.ui;

import tormevan.app.ui.screens.home.taxi.ChoosePlaceOnMap;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.app.ui.screens.home.taxi.ChoosePlaceOnMap$reverseGeocode$1", f = "ChoosePlaceOnMap.kt", l = {}, m = "invokeSuspend")
public final class ReverseGeocodeStart extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final ChoosePlaceOnMap viewModel;

    public ReverseGeocodeStart(ChoosePlaceOnMap choosePlaceOnMap, kotlin.coroutines.Continuation<? super ReverseGeocodeStart> continuation) {
        // Arity 1 matches Function1, whose only argument is the continuation.
        super(1, (kotlin.coroutines.Continuation) continuation);
        viewModel = choosePlaceOnMap;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(kotlin.coroutines.Continuation<?> continuation) {
        // Each run uses a new instance bound to the same view model.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ReverseGeocodeStart(viewModel, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ReverseGeocodeStart) (Object) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result in obj is rethrown, so isGeocoding is set only when the run starts
        // normally.
        kotlin.ResultKt.throwOnFailure(obj);
        viewModel.isGeocoding.setValue(Boolean.TRUE);
        return kotlin.Unit.INSTANCE;
    }
}
