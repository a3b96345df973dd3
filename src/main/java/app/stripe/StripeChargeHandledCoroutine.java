/*
 * Suspend lambda that runs the stored action once and returns false, without suspending. create
 * builds a fresh copy that carries the same action, and invoke runs that copy's body immediately,
 * so each call works on its own instance.
 */
package app.stripe;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "tormevan.app.ui.screens.stripe.StripeManager$stripeChargeHandledIntent$3", f = "StripeManager.kt", l = {}, m = "invokeSuspend")
public final class StripeChargeHandledCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0<Unit> action;

    public StripeChargeHandledCoroutine(Function0<Unit> action, Continuation<? super StripeChargeHandledCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.action = action;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new StripeChargeHandledCoroutine(action, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to Throwable and then ignored by create; a non-null argument
        // of another type throws ClassCastException.
        return ((StripeChargeHandledCoroutine) (Object) create((Throwable) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure in the resumed value is rethrown here, so the action never runs on a failed
        // resume.
        ResultKt.throwOnFailure(obj);
        action.invoke();
        return Boolean.FALSE;
    }
}
