package app.ui.deletecard;

import apierror.ApiErrorDialogKt;

import fr.Function2;

import tormevan.app.data.user.DeleteCardResponse;
import tormevan.app.ui.screens.deletecard.DeleteCardViewModel;
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs;

import rq.y_2;

import yq.i_2;

@yq.e_2(c = "tormevan.app.ui.screens.deletecard.DeleteCardViewModel$onPositiveButtonClick$3", f = "DeleteCardViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteCardResponseCoroutine extends i_2 implements Function2 {

    public final DeleteCardViewModel viewModel;

    public Object response;

    public DeleteCardResponseCoroutine(DeleteCardViewModel deleteCardViewModel, wq.d_2<? super DeleteCardResponseCoroutine> continuation) {
        super(2, (wq.d_2) continuation);
        this.viewModel = deleteCardViewModel;
    }

    @Override
    public final wq.d_2<y_2> create(Object obj, wq.d_2<?> continuation) {
        DeleteCardResponseCoroutine deleteCardResponseCoroutine = new DeleteCardResponseCoroutine(this.viewModel, (wq.d_2) continuation);
        // The response arrives as the first argument and is kept here for invokeSuspend.
        deleteCardResponseCoroutine.response = obj;
        return (wq.d_2<y_2>) (wq.d_2) deleteCardResponseCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteCardResponseCoroutine) (Object) create((DeleteCardResponse) obj, (wq.d_2) obj2)).invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        xq.a_2 suspended = xq.a_2.COROUTINE_SUSPENDED;
        unnamed.e_2.D(obj);
        DeleteCardResponse deleteCardResponse = (DeleteCardResponse) this.response;
        DeleteCardViewModel deleteCardViewModel = this.viewModel;
        // This navigation happens for every response; the error dialog opens after it only when a
        // message is present.
        deleteCardViewModel.navigateToDeleteCard();
        String str = deleteCardResponse.message;
        // A null or empty message opens no dialog.
        if (!(str == null || str.length() == 0)) {
            deleteCardViewModel.navigator.navigate(ApiErrorDialogKt.apiErrorRoute(new ApiErrorDialogArgs(deleteCardResponse.message, null, null, null, null, null, null, "\u2757", 0, null, false, 1918, null), null, false, 6));
        }
        return y_2.a;
    }
}
