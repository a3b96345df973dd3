package app.ride.ui;

import fr.Function2;

import tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel;

@yq.e_2(c = "tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel$onCreated$1", f = "TaxiHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnCreatedInit extends yq.i_2 implements Function2 {
    public final TaxiHomeViewModel viewModel;

    public OnCreatedInit(wq.d_2 continuation, TaxiHomeViewModel taxiHomeViewModel) {
        super(2, continuation);
        viewModel = taxiHomeViewModel;
    }

    @Override
    public final wq.d_2<rq.y_2> create(Object obj, wq.d_2<?> continuation) {
        return (wq.d_2<rq.y_2>) (wq.d_2) new OnCreatedInit(continuation, viewModel);
    }

    @Override // fr.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Receives a coroutine scope argument that invokeSuspend never uses.
        return ((OnCreatedInit) (Object) create((qr.f0_2) obj, (wq.d_2) obj2)).invokeSuspend(rq.y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        xq.a_2 coroutineSingletons = xq.a_2.COROUTINE_SUSPENDED;
        unnamed.e_2.D(obj);
        // Each run writes false under slideHorizontallyKey in the homeRoute saved state.
        viewModel.navigator.savedState("homeRoute").set(Boolean.FALSE, "slideHorizontallyKey");
        return rq.y_2.a;
    }
}
