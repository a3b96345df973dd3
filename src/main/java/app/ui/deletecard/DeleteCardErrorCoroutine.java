package app.ui.deletecard;

import fr.Function2;

import tormevan.app.ui.screens.deletecard.DeleteCardViewModel;

import rq.y_2;

import yq.i_2;

@yq.e_2(c = "tormevan.app.ui.screens.deletecard.DeleteCardViewModel$onPositiveButtonClick$4", f = "DeleteCardViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteCardErrorCoroutine extends i_2 implements Function2 {

    public final DeleteCardViewModel viewModel;

    public DeleteCardErrorCoroutine(DeleteCardViewModel deleteCardViewModel, wq.d_2<? super DeleteCardErrorCoroutine> continuation) {
        super(2, (wq.d_2) continuation);
        this.viewModel = deleteCardViewModel;
    }

    @Override
    public final wq.d_2<y_2> create(Object obj, wq.d_2<?> continuation) {
        return (wq.d_2<y_2>) (wq.d_2) new DeleteCardErrorCoroutine(this.viewModel, (wq.d_2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Throwable is cast here but create drops it; only the view model is used.
        return ((DeleteCardErrorCoroutine) (Object) create((Throwable) obj, (wq.d_2) obj2)).invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        xq.a_2 suspended = xq.a_2.COROUTINE_SUSPENDED;
        unnamed.e_2.D(obj);
        // Clears the loading flag that DeleteCardLoadingCoroutine set.
        this.viewModel.isLoadingState.setValue(Boolean.FALSE);
        // Returns false rather than unit, and the caller receives that value.
        return Boolean.FALSE;
    }
}
