/*
 * Combines the latest payment method list, selection, enabled flag and payment state into one
 * result built by x_2.a. It yields null while the list or the flag is still null. Each invoke call
 * makes a fresh instance bound to the same PaymentOptionsStateMapper, stores the four inputs and
 * runs invokeSuspend at once.
 */
package app.payment.state;

import fm.w_2;
import fm.x_2;

import fr.q_2;

import java.util.List;

import rq.y_2;

@yq.e_2(c = "com.stripe.android.paymentsheet.viewmodels.PaymentOptionsStateMapper$invoke$1", f = "PaymentOptionsStateMapper.kt", l = {}, m = "invokeSuspend")
public final class PaymentOptionsStateCombiner extends yq.i_2 implements q_2 {
    public List paymentMethods;
    public mm.a_2 selection;
    public Boolean isEnabled;
    public tm.k_2 paymentState;
    public final PaymentOptionsStateMapper mapper;

    public PaymentOptionsStateCombiner(PaymentOptionsStateMapper mapper, wq.d_2<? super PaymentOptionsStateCombiner> continuation) {
        super(5, (wq.d_2) continuation);
        this.mapper = mapper;
    }

    @Override
    public final Object invoke(Object list, Object selectionValue, Object enabledValue, Object stateValue, Object continuationValue) {
        List paymentMethods = (List) list;
        mm.a_2 selection = (mm.a_2) selectionValue;
        Boolean isEnabled = (Boolean) enabledValue;
        tm.k_2 paymentState = (tm.k_2) stateValue;
        wq.d_2 continuation = (wq.d_2) continuationValue;
        PaymentOptionsStateCombiner paymentOptionsStateCombiner = new PaymentOptionsStateCombiner(this.mapper, continuation);
        paymentOptionsStateCombiner.paymentMethods = paymentMethods;
        paymentOptionsStateCombiner.selection = selection;
        paymentOptionsStateCombiner.isEnabled = isEnabled;
        paymentOptionsStateCombiner.paymentState = paymentState;
        return paymentOptionsStateCombiner.invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        xq.a_2 suspended = xq.a_2.COROUTINE_SUSPENDED;
        unnamed.e_2.D(obj);
        List paymentMethods = this.paymentMethods;
        mm.a_2 selection = this.selection;
        Boolean isEnabled = this.isEnabled;
        tm.k_2 paymentState = this.paymentState;
        PaymentOptionsStateMapper mapper = this.mapper;
        w_2 result = null;
        // Both must be non-null, which also keeps the unboxing of isEnabled below from throwing. A
        // null selection passes through, and a null paymentState only makes inMatchingState false.
        if (paymentMethods != null && isEnabled != null) {
            boolean inMatchingState = paymentState instanceof tm.k_2.a_2;
            boolean mapperFlag = mapper.f;
            // mapper.f gates both flags: when it is false, x_2.a gets false twice whatever the
            // state or isEnabled.
            boolean showForState = inMatchingState && mapperFlag;
            boolean showForFlag = isEnabled && mapperFlag;
            // Example: a paymentState of type tm.k_2.a_2, isEnabled false and mapper.f true give
            // showForState true and showForFlag false.
            return x_2.a(paymentMethods, showForState, showForFlag, selection, mapper.e);
        }
        return result;
    }
}
