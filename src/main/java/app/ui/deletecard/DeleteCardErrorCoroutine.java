/*
 * Coroutine body for a failed card deletion that clears the view model's loading state. create()
 * builds a fresh instance bound to the same view model on each call, and invoke() runs it at once
 * with Unit, so no step here suspends.
 */
package app.ui.deletecard;

import kotlin.jvm.functions.Function2;

import tormevan.app.ui.screens.deletecard.DeleteCardViewModel;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.app.ui.screens.deletecard.DeleteCardViewModel$onPositiveButtonClick$4", f = "DeleteCardViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteCardErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DeleteCardViewModel viewModel;

    public DeleteCardErrorCoroutine(DeleteCardViewModel deleteCardViewModel, kotlin.coroutines.Continuation<? super DeleteCardErrorCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.viewModel = deleteCardViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new DeleteCardErrorCoroutine(this.viewModel, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Throwable or null, or this cast throws. create() does not
        // keep it, so the error value itself is never read.
        return ((DeleteCardErrorCoroutine) (Object) create((Throwable) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the passed result is a failure, before the loading flag is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        this.viewModel.isLoadingState.setValue(Boolean.FALSE);
        // The lambda's result is Boolean.FALSE, not Unit.
        return Boolean.FALSE;
    }
}
