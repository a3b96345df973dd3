/*
 * Handles a successful payment request response for the payment method screen as a one-step
 * coroutine body that never suspends. invoke stores the response on a fresh copy made by create
 * and runs invokeSuspend at once. If the response carries a payment method id, invokeSuspend
 * confirms that id on the view model. If it carries none, it opens the web payment page for the
 * response's URL and then clears the view model's selection snapshot.
 */
package app.paymentmethod.ui;

import app.navigation.WebPaymentRouter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import tormevan.app.data.payment.custombaseurl.PaymentRequestResponse;
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs;
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel;

/* compiled from: PaymentMethodViewModel.kt */
@DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$chargeOrOpenPaymentUrl$2", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class ChargeOrOpenPaymentUrlAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // The response handed to invoke, set by create on the new instance, so each run reads its own
    // response.
    public Object response;
    public final PaymentMethodViewModel viewModel;
    // Route forwarded unchanged as the second argument of the web payment navigation.
    public final String navigationRoute;

    public ChargeOrOpenPaymentUrlAction(PaymentMethodViewModel paymentMethodViewModel, String str, Continuation<? super ChargeOrOpenPaymentUrlAction> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = paymentMethodViewModel;
        this.navigationRoute = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The view model and route carry over to the copy; only the response differs from call to
        // call.
        ChargeOrOpenPaymentUrlAction chargeOrOpenPaymentUrlAction = new ChargeOrOpenPaymentUrlAction(this.viewModel, this.navigationRoute, (Continuation) continuation);
        chargeOrOpenPaymentUrlAction.response = obj;
        return (Continuation<Unit>) (Continuation) chargeOrOpenPaymentUrlAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invokeSuspend gets Unit, so throwOnFailure, which throws only for a failed Result, lets
        // it pass.
        return ((ChargeOrOpenPaymentUrlAction) (Object) create((PaymentRequestResponse) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PaymentRequestResponse paymentRequestResponse = (PaymentRequestResponse) this.response;
        CharSequence charSequence = paymentRequestResponse.paymentMethodId;
        boolean hasPaymentMethodId = true;
        // A null id and a zero-length id both count as missing, so a response whose
        // paymentMethodId is "" takes the web payment branch.
        if (charSequence == null || charSequence.length() == 0) {
            hasPaymentMethodId = false;
        }
        PaymentMethodViewModel paymentMethodViewModel = this.viewModel;
        if (hasPaymentMethodId) {
            PaymentMethodViewModel.Companion companion = PaymentMethodViewModel.Companion;
            paymentMethodViewModel.onPaymentMethodConfirmed(paymentRequestResponse.paymentMethodId);
        } else {
            WebPaymentRouter webPaymentRouter = paymentMethodViewModel.configProvider;
            String str = paymentRequestResponse.paymentUrl;
            String str2 = this.navigationRoute;
            PaymentMethodArgs paymentMethodArgs = paymentMethodViewModel.args;
            // The return route pattern is passed only when the args ask to return after payment or
            // the view model has an amount; otherwise null goes in its place.
            webPaymentRouter.navigateToWebPayment(str, str2, (paymentMethodArgs.returnAfterPayment || paymentMethodViewModel.hasAmount) ? "paymentMethodRoute/{argumentPlaceholder}" : null, paymentRequestResponse.callbackUrl);
            // Runs only on the web branch, after navigation has been requested; the confirmed-id
            // branch leaves the selection snapshot untouched.
            paymentMethodViewModel.clearSelectionSnapshot();
        }
        return Unit.INSTANCE;
    }
}
