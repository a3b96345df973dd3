/*
 * Coroutine block for CancelSubscriptionViewModel that sets its processingState flow to true.
 * Unlike the two-argument blocks in this package it takes only a continuation, so invoke wraps
 * that argument through create and runs invokeSuspend directly, writing the flag without
 * suspending.
 */
package ui.screens.subscriptioncancel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

import tormevan.app.ui.screens.subscriptioncancel.CancelSubscriptionViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.subscriptioncancel.CancelSubscriptionViewModel$onPositiveButtonClick$1", f = "CancelSubscriptionViewModel.kt", l = {}, m = "invokeSuspend")
public final class SetLoadingContinuation extends SuspendLambda implements Function1<Object, Object> {

    public final CancelSubscriptionViewModel viewModel;

    public SetLoadingContinuation(final CancelSubscriptionViewModel viewModel, final Continuation<? super SetLoadingContinuation> continuation) {
        // Arity 1 because invoke receives only the continuation.
        super(1, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(final Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SetLoadingContinuation(this.viewModel, (Continuation) continuation);
    }

    public final Object invoke(final Object o) {
        return ((SetLoadingContinuation) (Object) this.create((Continuation) o)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        final MutableStateFlow<Boolean> processingState = this.viewModel.processingState;
        // Here the block returns Unit, while ErrorResetContinuation returns the Boolean it wrote.
        final Boolean value = true;
        // setValue replaces the current state, so collectors of processingState see true next.
        processingState.setValue(value);
        return Unit.INSTANCE;
    }
}
