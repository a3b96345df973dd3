/*
 * Failure handler for the card charge flow. It receives a Throwable that it does not read, clears
 * the view model's selection snapshot and yields false. Nothing suspends.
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
@DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$stripeCharge$4", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class StripeChargeAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Only state the handler touches.
    public final PaymentMethodViewModel viewModel;

    public StripeChargeAction(PaymentMethodViewModel paymentMethodViewModel, Continuation<? super StripeChargeAction> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = paymentMethodViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The error is not stored, so the copy needs only the view model.
        return (Continuation<Unit>) (Continuation) new StripeChargeAction(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast rejects any first argument that is not a Throwable before the snapshot is
        // cleared.
        return ((StripeChargeAction) (Object) create((Throwable) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PaymentMethodViewModel.Companion companion = PaymentMethodViewModel.Companion;
        this.viewModel.clearSelectionSnapshot();
        // A boxed false rather than Unit, so a caller that reads the result as a boolean gets
        // false for every error.
        return Boolean.FALSE;
    }
}
