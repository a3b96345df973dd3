/*
 * Coroutine body that runs when a confirm step fails and clears the view model's isConfirming
 * flag. invoke receives the failure as a Throwable. It builds a fresh instance through create and
 * runs it at once. The throwable itself is never stored or read, and the body returns
 * Boolean.FALSE instead of Unit.
 */
package app.ride.ui;

import kotlin.jvm.functions.Function2;

import tormevan.app.ui.screens.home.taxi.ChoosePlaceOnMap;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.app.ui.screens.home.taxi.ChoosePlaceOnMap$confirm$5", f = "ChoosePlaceOnMap.kt", l = {}, m = "invokeSuspend")
public final class ConfirmFailureHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final ChoosePlaceOnMap viewModel;

    public ConfirmFailureHandler(ChoosePlaceOnMap choosePlaceOnMap, kotlin.coroutines.Continuation<? super ConfirmFailureHandler> continuation) {
        // Arity 2 matches Function2: the failure and the continuation.
        super(2, (kotlin.coroutines.Continuation) continuation);
        viewModel = choosePlaceOnMap;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ConfirmFailureHandler(viewModel, (kotlin.coroutines.Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to Throwable, so a value of another type fails here with
        // ClassCastException before create runs.
        return ((ConfirmFailureHandler) (Object) create((Throwable) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        viewModel.isConfirming.setValue(Boolean.FALSE);
        return Boolean.FALSE;
    }
}
