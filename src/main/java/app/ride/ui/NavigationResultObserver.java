package app.ride.ui;

import app.ui.navigation.NavigationResult;

import fr.Function2;

import tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel;

@yq.e_2(c = "tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel$observeNavigationResult$1$1", f = "TaxiHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class NavigationResultObserver extends yq.i_2 implements Function2 {
    public final TaxiHomeViewModel viewModel;

    public NavigationResultObserver(wq.d_2 continuation, TaxiHomeViewModel taxiHomeViewModel) {
        super(2, continuation);
        viewModel = taxiHomeViewModel;
    }

    @Override
    public final wq.d_2<rq.y_2> create(Object obj, wq.d_2<?> continuation) {
        // The NavigationResult value is ignored, so any result triggers the same reset.
        return (wq.d_2<rq.y_2>) (wq.d_2) new NavigationResultObserver(continuation, viewModel);
    }

    @Override // fr.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((NavigationResultObserver) (Object) create((NavigationResult) obj, (wq.d_2) obj2)).invokeSuspend(rq.y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        xq.a_2 coroutineSingletons = xq.a_2.COROUTINE_SUSPENDED;
        unnamed.e_2.D(obj);
        TaxiHomeViewModel taxiHomeViewModel = viewModel;
        // Home UI state is replaced with a fresh fetcher built from null before the ride tracker
        // restarts.
        taxiHomeViewModel.homeUiStateFlow.setValue(taxiHomeViewModel.createRideFetcher(null));
        taxiHomeViewModel.rideTracker.restart();
        return rq.y_2.a;
    }
}
