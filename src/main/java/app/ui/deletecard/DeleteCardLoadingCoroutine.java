package app.ui.deletecard;

import fr.Function1;

import tormevan.app.ui.screens.deletecard.DeleteCardViewModel;

import rq.y_2;

import yq.i_2;

@yq.e_2(c = "tormevan.app.ui.screens.deletecard.DeleteCardViewModel$onPositiveButtonClick$1", f = "DeleteCardViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteCardLoadingCoroutine extends i_2 implements Function1 {

    public final DeleteCardViewModel viewModel;

    public DeleteCardLoadingCoroutine(DeleteCardViewModel deleteCardViewModel, wq.d_2<? super DeleteCardLoadingCoroutine> continuation) {
        super(1, (wq.d_2) continuation);
        this.viewModel = deleteCardViewModel;
    }

    @Override
    public final wq.d_2<y_2> create(wq.d_2<?> continuation) {
        return (wq.d_2<y_2>) (wq.d_2) new DeleteCardLoadingCoroutine(this.viewModel, (wq.d_2) continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Each invoke builds a fresh instance through create, so one object is never run twice.
        return ((DeleteCardLoadingCoroutine) (Object) create((wq.d_2) obj)).invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        xq.a_2 suspended = xq.a_2.COROUTINE_SUSPENDED;
        unnamed.e_2.D(obj);
        // Sets loading to true; DeleteCardErrorCoroutine is what sets it back to false.
        this.viewModel.isLoadingState.setValue(Boolean.TRUE);
        return y_2.a;
    }
}
