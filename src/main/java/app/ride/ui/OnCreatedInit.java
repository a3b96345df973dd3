/*
 * Coroutine body, invoked with a CoroutineScope, that sets the "slideHorizontallyKey" entry of the
 * navigator handle for "homeRoute" to false. It never suspends and returns Unit.
 */
package app.ride.ui;

import kotlin.jvm.functions.Function2;

import tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel$onCreated$1", f = "TaxiHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnCreatedInit extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final TaxiHomeViewModel viewModel;

    public OnCreatedInit(kotlin.coroutines.Continuation continuation, TaxiHomeViewModel taxiHomeViewModel) {
        super(2, continuation);
        viewModel = taxiHomeViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new OnCreatedInit(continuation, viewModel);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The scope is only cast to check its type; create ignores it and binds the new instance
        // to the same view model.
        return ((OnCreatedInit) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Each run writes the same entry, so repeated runs leave the same false value in place.
        viewModel.getNavigator().handle("homeRoute").set("slideHorizontallyKey", Boolean.FALSE);
        return kotlin.Unit.INSTANCE;
    }
}
