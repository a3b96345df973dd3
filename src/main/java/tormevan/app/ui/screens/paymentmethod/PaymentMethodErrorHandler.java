/*
 * Restores the previously selected payment method when run as a coroutine body, and reports false
 * as its result. create drops its first argument, so the body never looks at what it was invoked
 * with. invokeSuspend writes the saved item back into the view model's selectedItemState. Whoever
 * invokes this lambda receives Boolean.FALSE rather than Unit.
 */
package tormevan.app.ui.screens.paymentmethod;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import tormevan.app.ui.screens.paymentmethod.PaymentMethodContract.Item.PaymentMethodItem;

import kotlin.ResultKt;

/* compiled from: PaymentMethodViewModel.kt */
@DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$onPaymentMethodClick$4", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class PaymentMethodErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PaymentMethodViewModel viewModel;
    // Item that was selected before the change; it is written back unchanged.
    public final PaymentMethodItem $previousMethod;

    public PaymentMethodErrorHandler(PaymentMethodViewModel paymentMethodViewModel, PaymentMethodItem paymentMethodItem, Continuation<? super PaymentMethodErrorHandler> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = paymentMethodViewModel;
        this.$previousMethod = paymentMethodItem;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PaymentMethodErrorHandler) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Only the captured view model and item are copied; the invocation argument is not stored.
        PaymentMethodErrorHandler paymentMethodErrorHandler = new PaymentMethodErrorHandler(this.viewModel, this.$previousMethod, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) paymentMethodErrorHandler;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Puts the earlier selection back, replacing any selection written before this ran.
        this.viewModel.selectedItemState.setValue(this.$previousMethod);
        return Boolean.FALSE;
    }
}
