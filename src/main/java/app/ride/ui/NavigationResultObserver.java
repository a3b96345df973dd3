/*
 * Coroutine body on TaxiHomeViewModel that resets ride tracking each time it is invoked. It stores
 * a new fetcher from createRideFetcher(null) in the view model's rideIdFetcher state, then
 * restarts the ride tracker. The value it is invoked with is ignored: create discards it and makes
 * a fresh instance bound to the same view model.
 */
package app.ride.ui;


import kotlin.jvm.functions.Function2;

import tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel$observeNavigationResult$1$1", f = "TaxiHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class NavigationResultObserver extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final TaxiHomeViewModel viewModel;

    public NavigationResultObserver(kotlin.coroutines.Continuation continuation, TaxiHomeViewModel taxiHomeViewModel) {
        super(2, continuation);
        viewModel = taxiHomeViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new NavigationResultObserver(continuation, viewModel);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // obj goes to create untyped and is never read, so a value of any type is accepted.
        return ((NavigationResultObserver) (Object) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        TaxiHomeViewModel taxiHomeViewModel = viewModel;
        // The new fetcher is in place before getRideTracker().restart() is called.
        taxiHomeViewModel.get_rideIdFetcher().setValue(taxiHomeViewModel.createRideFetcher(null));
        taxiHomeViewModel.getRideTracker().restart();
        return kotlin.Unit.INSTANCE;
    }
}
