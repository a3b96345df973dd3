package app.stripe;

import com.stripe.android.payments.paymentlauncher.h_2;

import common.ConfigRepository;

import app.util.g1_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import or.o_2;
import or.s_2;

import qr.g0_2;
import qr.u0_2;

import sq.y_2;

import vr.p_2;

/**
 * Sends a payment result to one of three callbacks by its subtype. A result of any other subtype
 * does nothing.
 */
public final class PaymentResultCallback implements em.a_2.a_3 {
    public final StripeManager viewModel;
    public final Function1 onEmpty;
    public final Function0 onSuccess;
    public final Function0 onCancel;
    public final g1_2 keyState;

    public PaymentResultCallback(StripeManager viewModel, Function1 onEmpty, Function0 onSuccess, Function0 onCancel, g1_2 keyState) {
        this.viewModel = viewModel;
        this.onEmpty = onEmpty;
        this.onSuccess = onSuccess;
        this.onCancel = onCancel;
        this.keyState = keyState;
    }

    @Override
    public final void a(h_2 result) {
        String paymentKey = (String) keyState.getValue();
        if (result instanceof h_2.b_2) {
            // On this branch onEmpty receives null and no charge job is launched.
            if (o_2.r(paymentKey)) {
                onEmpty.invoke(null);
            } else {
                String checkoutIntentId = (String) y_2.X(s_2.U(paymentKey, new String[]{"_secret"}, 0, 6));
                StripeManager manager = viewModel;
                ConfigRepository repository = manager.repository;
                wr.c_2 dispatcher = u0_2.a;
                // The charge job, the confirm handler and the completion coroutine all receive
                // onSuccess. The confirm handler also gets onEmpty.
                ConfigRepository.launch(repository, g0_2.a(p_2.a.e1()), null, new ChargeHandledIntentJob(manager, checkoutIntentId, null), new ConfirmPaymentIntentHandler(null, onSuccess, onEmpty), new StripeChargeHandledCoroutine(onSuccess, null), null, 34);
            }
        } else if (result instanceof h_2.a_2) {
            // A cancelled result never reads or splits paymentKey.
            onCancel.invoke();
        } else if (result instanceof h_2.c_2) {
            onSuccess.invoke();
        }
    }
}
