/*
 * Handles a delete-card response. It first calls navigateToDeleteCard() and then, only when the
 * response carries a non-empty message, opens an API error dialog showing that message. create()
 * stores the response in a fresh instance, and invoke() runs it straight away.
 */
package app.ui.deletecard;

import app.apierror.compose.ApiErrorRoute;

import kotlin.jvm.functions.Function2;

import tormevan.app.data.user.DeleteCardResponse;
import tormevan.app.ui.screens.deletecard.DeleteCardViewModel;
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.app.ui.screens.deletecard.DeleteCardViewModel$onPositiveButtonClick$3", f = "DeleteCardViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteCardResponseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DeleteCardViewModel viewModel;

    // Set by create() and read once in invokeSuspend(). It must be a non-null DeleteCardResponse
    // by then.
    public Object response;

    public DeleteCardResponseCoroutine(DeleteCardViewModel deleteCardViewModel, kotlin.coroutines.Continuation<? super DeleteCardResponseCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.viewModel = deleteCardViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        DeleteCardResponseCoroutine deleteCardResponseCoroutine = new DeleteCardResponseCoroutine(this.viewModel, (kotlin.coroutines.Continuation) continuation);
        deleteCardResponseCoroutine.response = obj;
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) deleteCardResponseCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to DeleteCardResponse, so any other type fails here before
        // create() runs.
        return ((DeleteCardResponseCoroutine) (Object) create((DeleteCardResponse) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        DeleteCardResponse deleteCardResponse = (DeleteCardResponse) this.response;
        DeleteCardViewModel deleteCardViewModel = this.viewModel;
        // Runs before the message check, so this navigation happens whether or not a dialog
        // follows.
        deleteCardViewModel.navigateToDeleteCard();
        String str = deleteCardResponse.message;
        // For example, a null or empty message skips the dialog, while a message of "Card in use"
        // opens it with that text.
        if (!(str == null || str.length() == 0)) {
            // Of the dialog arguments, only the message, one fixed string, 0 and false are given;
            // the rest are null.
            deleteCardViewModel.navigator.navigate(ApiErrorRoute.apiErrorRoute(new ApiErrorDialogArgs(deleteCardResponse.message, null, null, null, null, null, null, "\u2757", 0, null, false)));
        }
        return Unit.INSTANCE;
    }
}
