package app.payment.state;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;

import fm.w_2;
import fm.x_2;

import java.util.List;

@DebugMetadata(c = "com.stripe.android.paymentsheet.viewmodels.PaymentOptionsStateMapper$invoke$1", f = "PaymentOptionsStateMapper.kt", l = {}, m = "invokeSuspend")
public final class PaymentOptionsStateCombiner extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    public List paymentMethods;
    public mm.a_2 selection;
    public Boolean isEnabled;
    public tm.k_2 paymentState;
    public final PaymentOptionsStateMapper mapper;

    public PaymentOptionsStateCombiner(PaymentOptionsStateMapper mapper, Continuation<? super PaymentOptionsStateCombiner> continuation) {
        // The arity is 5: four input values plus the continuation.
        super(5, (Continuation) continuation);
        this.mapper = mapper;
    }

    @Override
    public final Object invoke(Object list, Object selectionValue, Object enabledValue, Object stateValue, Object continuationValue) {
        List paymentMethods = (List) list;
        mm.a_2 selection = (mm.a_2) selectionValue;
        Boolean isEnabled = (Boolean) enabledValue;
        tm.k_2 paymentState = (tm.k_2) stateValue;
        Continuation continuation = (Continuation) continuationValue;
        // A new instance per call keeps the arguments of separate invocations from overwriting
        // each other's fields.
        PaymentOptionsStateCombiner paymentOptionsStateCombiner = new PaymentOptionsStateCombiner(this.mapper, continuation);
        paymentOptionsStateCombiner.paymentMethods = paymentMethods;
        paymentOptionsStateCombiner.selection = selection;
        paymentOptionsStateCombiner.isEnabled = isEnabled;
        paymentOptionsStateCombiner.paymentState = paymentState;
        return paymentOptionsStateCombiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List paymentMethods = this.paymentMethods;
        mm.a_2 selection = this.selection;
        Boolean isEnabled = this.isEnabled;
        tm.k_2 paymentState = this.paymentState;
        PaymentOptionsStateMapper mapper = this.mapper;
        w_2 result = null;
        // Returns null until both the list and the enabled flag have values. The selection and the
        // payment state may still be null.
        if (paymentMethods != null && isEnabled != null) {
            boolean inMatchingState = paymentState instanceof tm.k_2.a_2;
            boolean mapperFlag = mapper.f;
            // Both flags also require mapper.f. When f is false, both are false whatever the
            // inputs are.
            boolean showForState = inMatchingState && mapperFlag;
            boolean showForFlag = isEnabled && mapperFlag;
            return x_2.a(paymentMethods, showForState, showForFlag, selection, mapper.e);
        }
        return result;
    }
}
