package app.ride.ui;

import app.ui.home.HomeData;

import fr.Function2;

import java.util.List;

import tormevan.app.ui.screens.home.taxi.RequestTaxiRide;
import tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel;

@yq.e_2(c = "tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel$observeNavigationResult$1$2", f = "TaxiHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class PlaceResultObserver extends yq.i_2 implements Function2 {
    public Object update;
    // Despite the name, this holds the coroutine scope that is passed on to refresh.
    public final qr.f0_2 result;
    public final TaxiHomeViewModel viewModel;

    public PlaceResultObserver(TaxiHomeViewModel taxiHomeViewModel, qr.f0_2 coroutineScope, wq.d_2<? super PlaceResultObserver> continuation) {
        super(2, (wq.d_2) continuation);
        viewModel = taxiHomeViewModel;
        result = coroutineScope;
    }

    @Override
    public final wq.d_2<rq.y_2> create(Object obj, wq.d_2<?> continuation) {
        PlaceResultObserver placeResultObserver = new PlaceResultObserver(viewModel, result, (wq.d_2) continuation);
        placeResultObserver.update = obj;
        return (wq.d_2<rq.y_2>) (wq.d_2) placeResultObserver;
    }

    @Override // fr.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PlaceResultObserver) (Object) create((HomeData) obj, (wq.d_2) obj2)).invokeSuspend(rq.y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        xq.a_2 coroutineSingletons = xq.a_2.COROUTINE_SUSPENDED;
        unnamed.e_2.D(obj);
        HomeData homeData = (HomeData) update;
        TaxiHomeViewModel taxiHomeViewModel = viewModel;
        // homeData is stored even when no places are loaded yet.
        taxiHomeViewModel.requestTaxiRide.homeData.setValue(homeData);
        RequestTaxiRide requestTaxiRide = taxiHomeViewModel.requestTaxiRide;
        List list = (List) requestTaxiRide.places.getValue();
        // Refresh runs only once places exist; a null list skips it and leaves the places
        // untouched.
        if (list != null) {
            requestTaxiRide.refresh(result, list, RefreshPrimaryCallback.INSTANCE, RefreshSecondaryCallback.INSTANCE);
        }
        return rq.y_2.a;
    }
}
