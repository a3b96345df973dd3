/*
 * Single-argument coroutine body that turns the delete-card view model's loading state on, the
 * counterpart of DeleteCardErrorCoroutine turning it off. Each invoke() call makes a new instance
 * through create(), which gets only the continuation, and runs it immediately.
 */
package app.ui.deletecard;

import kotlin.jvm.functions.Function1;

import tormevan.app.ui.screens.deletecard.DeleteCardViewModel;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.app.ui.screens.deletecard.DeleteCardViewModel$onPositiveButtonClick$1", f = "DeleteCardViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteCardLoadingCoroutine extends SuspendLambda implements Function1<Object, Object> {

    public final DeleteCardViewModel viewModel;

    public DeleteCardLoadingCoroutine(DeleteCardViewModel deleteCardViewModel, kotlin.coroutines.Continuation<? super DeleteCardLoadingCoroutine> continuation) {
        super(1, (kotlin.coroutines.Continuation) continuation);
        this.viewModel = deleteCardViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(kotlin.coroutines.Continuation<?> continuation) {
        // Only the view model is captured, so every copy behaves the same.
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new DeleteCardLoadingCoroutine(this.viewModel, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((DeleteCardLoadingCoroutine) (Object) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Set to TRUE here. DeleteCardErrorCoroutine resets it to FALSE on failure, so after a
        // failure the flag reads FALSE again.
        this.viewModel.isLoadingState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
