package app.ride.ui;

import tormevan.app.ui.screens.home.taxi.RequestTaxiRide;

@yq.e_2(c = "tormevan.app.ui.screens.home.taxi.RequestTaxiRide$onRequestRideClick$1", f = "RequestTaxiRide.kt", l = {}, m = "invokeSuspend")
public final class RequestRideClick extends yq.i_2 implements fr.l_2 {
    public final RequestTaxiRide viewModel;

    public RequestRideClick(RequestTaxiRide requestTaxiRide, wq.d_2<? super RequestRideClick> continuation) {
        super(1, (wq.d_2) continuation);
        viewModel = requestTaxiRide;
    }

    @Override
    public final wq.d_2<rq.y_2> create(wq.d_2<?> continuation) {
        return (wq.d_2<rq.y_2>) (wq.d_2) new RequestRideClick(viewModel, (wq.d_2) continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((RequestRideClick) (Object) create((wq.d_2) obj)).invokeSuspend(rq.y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        xq.a_2 coroutineSingletons = xq.a_2.COROUTINE_SUSPENDED;
        unnamed.e_2.D(obj);
        // Marks a ride request as in progress. This block only sets the flag and never clears it.
        viewModel.isRequesting.setValue(Boolean.TRUE);
        return rq.y_2.a;
    }
}
