package app.ride.ui;

import tormevan.app.ui.screens.home.taxi.ChoosePlaceOnMap;

@yq.e_2(c = "tormevan.app.ui.screens.home.taxi.ChoosePlaceOnMap$reverseGeocode$1", f = "ChoosePlaceOnMap.kt", l = {}, m = "invokeSuspend")
public final class ReverseGeocodeStart extends yq.i_2 implements fr.l_2 {
    public final ChoosePlaceOnMap viewModel;

    public ReverseGeocodeStart(ChoosePlaceOnMap choosePlaceOnMap, wq.d_2<? super ReverseGeocodeStart> continuation) {
        super(1, (wq.d_2) continuation);
        viewModel = choosePlaceOnMap;
    }

    @Override
    public final wq.d_2<rq.y_2> create(wq.d_2<?> continuation) {
        return (wq.d_2<rq.y_2>) (wq.d_2) new ReverseGeocodeStart(viewModel, (wq.d_2) continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ReverseGeocodeStart) (Object) create((wq.d_2) obj)).invokeSuspend(rq.y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        xq.a_2 coroutineSingletons = xq.a_2.COROUTINE_SUSPENDED;
        unnamed.e_2.D(obj);
        // Raises the geocoding flag. This block only sets it and never clears it.
        viewModel.isGeocoding.setValue(Boolean.TRUE);
        return rq.y_2.a;
    }
}
