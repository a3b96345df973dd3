/*
 * Marks a clicked payment method as the selected item when run as a coroutine body. It takes no
 * argument besides the continuation: invoke builds a fresh instance through create, and
 * invokeSuspend writes one value into the view model's selectedItemState and returns Unit.
 */
package tormevan.app.ui.screens.paymentmethod;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import tormevan.app.ui.screens.paymentmethod.PaymentMethodContract.Item.PaymentMethodItem;

import kotlin.ResultKt;

/* compiled from: PaymentMethodViewModel.kt */
@DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$onPaymentMethodClick$1", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class PaymentMethodClickHandler extends SuspendLambda implements Function1<Object, Object> {
    // View model whose selectedItemState receives the new value.
    public final PaymentMethodViewModel viewModel;
    // The item the user clicked; create passes it unchanged to every new instance.
    public final PaymentMethodItem $method;

    public PaymentMethodClickHandler(PaymentMethodViewModel paymentMethodViewModel, PaymentMethodItem paymentMethodItem, Continuation<? super PaymentMethodClickHandler> continuation) {
        super(1, (Continuation) continuation);
        this.viewModel = paymentMethodViewModel;
        this.$method = paymentMethodItem;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ((PaymentMethodClickHandler) (Object) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PaymentMethodClickHandler(this.viewModel, this.$method, (Continuation) continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Stores what withSelected returns for the clicked item with true, replacing whatever
        // selection was held before.
        this.viewModel.selectedItemState.setValue(PaymentMethodItem.withSelected(this.$method, true));
        return Unit.INSTANCE;
    }
}
