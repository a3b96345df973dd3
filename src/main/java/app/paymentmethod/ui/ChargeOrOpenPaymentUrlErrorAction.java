/*
 * Failure handler for the payment request flow. It receives the error as a Throwable but does not
 * read it, clears the view model's selection snapshot and yields false as its result, without
 * suspending.
 */
package app.paymentmethod.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel;

/* compiled from: PaymentMethodViewModel.kt */
@DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$chargeOrOpenPaymentUrl$3", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class ChargeOrOpenPaymentUrlErrorAction extends SuspendLambda implements Function2 {
    public final PaymentMethodViewModel viewModel;

    // The arity of 2 passed to the superclass matches the two arguments invoke takes: the
    // Throwable and the continuation.
    public ChargeOrOpenPaymentUrlErrorAction(PaymentMethodViewModel paymentMethodViewModel, Continuation<? super ChargeOrOpenPaymentUrlErrorAction> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = paymentMethodViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // No per-call state is kept, so the copy needs only the view model; the Throwable passed
        // in is dropped here.
        return (Continuation<Unit>) (Continuation) new ChargeOrOpenPaymentUrlErrorAction(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast makes a non-Throwable first argument fail with ClassCastException before any
        // state changes.
        return ((ChargeOrOpenPaymentUrlErrorAction) (Object) create((Throwable) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PaymentMethodViewModel.Companion companion = PaymentMethodViewModel.Companion;
        this.viewModel.clearSelectionSnapshot();
        // The result is Boolean.FALSE rather than Unit, so a caller that reads it as a boolean
        // gets false for every error.
        return Boolean.FALSE;
    }
}
