package app.ride.ui;

import fr.Function2;

import tormevan.app.ui.screens.home.taxi.ChoosePlaceOnMap;

@yq.e_2(c = "tormevan.app.ui.screens.home.taxi.ChoosePlaceOnMap$confirm$5", f = "ChoosePlaceOnMap.kt", l = {}, m = "invokeSuspend")
public final class ConfirmFailureHandler extends yq.i_2 implements Function2 {
    public final ChoosePlaceOnMap viewModel;

    public ConfirmFailureHandler(ChoosePlaceOnMap choosePlaceOnMap, wq.d_2<? super ConfirmFailureHandler> continuation) {
        super(2, (wq.d_2) continuation);
        viewModel = choosePlaceOnMap;
    }

    @Override
    public final wq.d_2<rq.y_2> create(Object obj, wq.d_2<?> continuation) {
        return (wq.d_2<rq.y_2>) (wq.d_2) new ConfirmFailureHandler(viewModel, (wq.d_2) continuation);
    }

    @Override // fr.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ConfirmFailureHandler) (Object) create((Throwable) obj, (wq.d_2) obj2)).invokeSuspend(rq.y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        xq.a_2 coroutineSingletons = xq.a_2.COROUTINE_SUSPENDED;
        unnamed.e_2.D(obj);
        viewModel.isConfirming.setValue(Boolean.FALSE);
        // This returns FALSE, not Unit, as the block's result.
        return Boolean.FALSE;
    }
}
