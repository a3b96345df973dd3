/*
 * Coroutine body used as a failure handler: given a Throwable, it calls onFailure once and yields
 * Boolean.FALSE without suspending.
 */
package app.navigation;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "tormevan.app.usecases.StripePayWithBancontactUseCase$invoke$3", f = "StripePayWithBancontactUseCase.kt", l = {}, m = "invokeSuspend")
public final class StripeBancontactFailureCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0<Unit> onFailure;

    public StripeBancontactFailureCoroutine(
            Function0<Unit> onFailure,
            Continuation<? super StripeBancontactFailureCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.onFailure = onFailure;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The Throwable is not stored, so the error cannot be inspected; only onFailure carries
        // over.
        return new StripeBancontactFailureCoroutine(this.onFailure, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to Throwable, so passing anything else fails with
        // ClassCastException before onFailure runs.
        return ((StripeBancontactFailureCoroutine) create((Throwable) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.onFailure.invoke();
        // This FALSE is the value the caller receives from invoke.
        return Boolean.FALSE;
    }
}
