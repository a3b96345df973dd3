/*
 * Reacts to a web payment result by asking the view model's payment methods fetcher to refresh.
 * The WebPaymentResult value is only type-checked in invoke and never read. The body has no
 * suspension point and finishes in one call.
 */
package app.paymentmethod.ui;

import app.ui.webpayment.WebPaymentResult;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel;

/* compiled from: PaymentMethodViewModel.kt */
@DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$observeNavigationResult$1$4", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class ObserveNavigationResultCollectAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Only state the action needs; its fetcher is the sole thing touched.
    public final PaymentMethodViewModel viewModel;

    public ObserveNavigationResultCollectAction(PaymentMethodViewModel paymentMethodViewModel, Continuation<? super ObserveNavigationResultCollectAction> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = paymentMethodViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // No argument is stored, so each copy holds just the view model.
        return (Continuation<Unit>) (Continuation) new ObserveNavigationResultCollectAction(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A non-WebPaymentResult first argument fails the cast here, before refresh is triggered.
        return ((ObserveNavigationResultCollectAction) (Object) create((WebPaymentResult) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Every web payment result, whatever its content, triggers the same refresh.
        this.viewModel.paymentMethodsFetcher.refresh();
        return Unit.INSTANCE;
    }
}
