/*
 * Handles the outcome of a Stripe payment launch by branching on the result type. A completed
 * payment with a nonblank key read from keyState has an intent id cut from that key. The id is
 * sent through the manager's RequestLauncher, together with handlers built from onSuccess and
 * onEmpty. A completed payment with a blank key and a failed payment both call onEmpty with null,
 * and a canceled payment calls onCancel.
 */
package app.stripe;

import androidx.compose.runtime.MutableState;

import com.stripe.android.payments.paymentlauncher.PaymentLauncher;
import com.stripe.android.payments.paymentlauncher.PaymentResult;

import requests.RequestLauncher;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class PaymentResultCallback implements PaymentLauncher.PaymentResultCallback {
    public final StripeManager viewModel;
    public final Function1 onEmpty;
    public final Function0 onSuccess;
    public final Function0 onCancel;
    public final MutableState keyState;

    public PaymentResultCallback(StripeManager viewModel, Function1 onEmpty, Function0 onSuccess, Function0 onCancel, MutableState keyState) {
        this.viewModel = viewModel;
        this.onEmpty = onEmpty;
        this.onSuccess = onSuccess;
        this.onCancel = onCancel;
        this.keyState = keyState;
    }

    @Override
    public final void onPaymentResult(PaymentResult result) {
        // The key is read once, when the result arrives, so the value held in the state at that
        // moment decides the branch.
        String paymentKey = (String) keyState.getValue();
        if (result instanceof PaymentResult.Completed) {
            if (StringsKt.isBlank(paymentKey)) {
                onEmpty.invoke(null);
            } else {
                // The id is the text before the first "_secret". For pi_123_secret_abc the split
                // gives pi_123 and _abc, and first picks pi_123; a key without "_secret" is used
                // whole.
                String checkoutIntentId = (String) CollectionsKt.first(StringsKt.split(paymentKey, new String[]{"_secret"}, false, 0));
                StripeManager manager = viewModel;
                RequestLauncher repository = manager.repository;
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // The request runs in a new scope on the immediate main dispatcher, so it starts
                // without a redispatch when already on the main thread. ChargeHandledIntentJob
                // receives the manager and the extracted id.
                repository.launchRequest(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().getImmediate()), null, new ChargeHandledIntentJob(manager, checkoutIntentId, null), new ConfirmPaymentIntentHandler(null, onSuccess, onEmpty), new StripeChargeHandledCoroutine(onSuccess, null), null);
            }
        } else if (result instanceof PaymentResult.Canceled) {
            onCancel.invoke();
        } else if (result instanceof PaymentResult.Failed) {
            // Any PaymentResult outside these three types falls through without calling any
            // callback.
            onEmpty.invoke(null);
        }
    }
}
