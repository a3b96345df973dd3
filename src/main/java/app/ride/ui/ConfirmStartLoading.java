package app.ride.ui;

import tormevan.app.ui.screens.home.taxi.ChoosePlaceOnMap;

@yq.e_2(c = "tormevan.app.ui.screens.home.taxi.ChoosePlaceOnMap$confirm$2", f = "ChoosePlaceOnMap.kt", l = {}, m = "invokeSuspend")
public final class ConfirmStartLoading extends yq.i_2 implements fr.l_2 {
    public final ChoosePlaceOnMap viewModel;

    public ConfirmStartLoading(ChoosePlaceOnMap choosePlaceOnMap, wq.d_2<? super ConfirmStartLoading> continuation) {
        super(1, (wq.d_2) continuation);
        viewModel = choosePlaceOnMap;
    }

    @Override
    public final wq.d_2<rq.y_2> create(wq.d_2<?> continuation) {
        return (wq.d_2<rq.y_2>) (wq.d_2) new ConfirmStartLoading(viewModel, (wq.d_2) continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Each call builds a fresh instance through create, so no state carries over between runs.
        return ((ConfirmStartLoading) (Object) create((wq.d_2) obj)).invokeSuspend(rq.y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        xq.a_2 coroutineSingletons = xq.a_2.COROUTINE_SUSPENDED;
        unnamed.e_2.D(obj);
        // Marks confirmation as in progress. ConfirmFailureHandler sets this same flag back to
        // false when a Throwable arrives.
        viewModel.isConfirming.setValue(true);
        return rq.y_2.a;
    }
}
