/*
 * Handles an add-payment-card navigation result by doing nothing: the value is cast and then
 * ignored, and the body returns Unit at once. It holds no state and does not touch the view model.
 */
package app.paymentmethod.ui;

import app.ui.paymentaddcard.AddPaymentCardResult;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/* compiled from: PaymentMethodViewModel.kt */
@DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$observeNavigationResult$1$3", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class ObserveNavigationResultNoopAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public ObserveNavigationResultNoopAction(Continuation<? super ObserveNavigationResultNoopAction> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // No fields exist, so the copy needs only the continuation.
        return (Continuation<Unit>) (Continuation) new ObserveNavigationResultNoopAction((Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AddPaymentCardResult addPaymentCardResult = (AddPaymentCardResult) obj;
        Continuation continuation = (Continuation) obj2;
        // Builds a new instance directly instead of going through create; with nothing to store,
        // the two routes give the same result.
        return new ObserveNavigationResultNoopAction(continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // No side effect; the result only finishes the step.
        return Unit.INSTANCE;
    }
}
