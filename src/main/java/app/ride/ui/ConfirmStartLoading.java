/*
 * Coroutine body that marks the ChoosePlaceOnMap view model as confirming by setting isConfirming
 * to true. It takes only a continuation, so invoke builds a fresh instance through create and runs
 * invokeSuspend on it straight away. The body never suspends and returns Unit.
 */
package app.ride.ui;

import tormevan.app.ui.screens.home.taxi.ChoosePlaceOnMap;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.app.ui.screens.home.taxi.ChoosePlaceOnMap$confirm$2", f = "ChoosePlaceOnMap.kt", l = {}, m = "invokeSuspend")
public final class ConfirmStartLoading extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final ChoosePlaceOnMap viewModel;

    public ConfirmStartLoading(ChoosePlaceOnMap choosePlaceOnMap, kotlin.coroutines.Continuation<? super ConfirmStartLoading> continuation) {
        // Arity 1 matches Function1, whose only argument is the continuation.
        super(1, (kotlin.coroutines.Continuation) continuation);
        viewModel = choosePlaceOnMap;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ConfirmStartLoading(viewModel, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ConfirmStartLoading) (Object) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when obj carries a failed Result, so the flag is set only when the run starts
        // normally.
        kotlin.ResultKt.throwOnFailure(obj);
        viewModel.isConfirming.setValue(true);
        return kotlin.Unit.INSTANCE;
    }
}
