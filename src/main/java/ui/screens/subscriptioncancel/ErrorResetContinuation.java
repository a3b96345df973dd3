/*
 * Coroutine block for CancelSubscriptionViewModel that sets its processingState flow back to
 * false. invoke ignores its first argument, builds a fresh instance through create with the same
 * view model, and runs invokeSuspend at once, which writes the flag without suspending.
 */
package ui.screens.subscriptioncancel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

import tormevan.app.ui.screens.subscriptioncancel.CancelSubscriptionViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.subscriptioncancel.CancelSubscriptionViewModel$onPositiveButtonClick$4", f = "CancelSubscriptionViewModel.kt", l = {}, m = "invokeSuspend")
public final class ErrorResetContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    // The view model whose processingState is written; the same reference is passed to every
    // instance create makes.
    public final CancelSubscriptionViewModel viewModel;

    public ErrorResetContinuation(final CancelSubscriptionViewModel viewModel, final Continuation<? super ErrorResetContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        // The first argument is dropped, since the block needs only the view model.
        return (Continuation<Unit>) (Continuation) new ErrorResetContinuation(this.viewModel, (Continuation) continuation);
    }

    public final Object invoke(final Object o, final Object o2) {
        return ((ErrorResetContinuation) (Object) this.create(o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        final MutableStateFlow<Boolean> processingState = this.viewModel.processingState;
        final Boolean value = false;
        processingState.setValue(value);
        // Returns Boolean false rather than Unit, so a caller reading the result of invoke sees
        // false.
        return value;
    }
}
