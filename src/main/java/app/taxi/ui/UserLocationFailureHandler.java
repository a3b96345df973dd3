/*
 * Failure handler that ignores the Throwable it receives and returns Boolean.TRUE. It captures no
 * state, so each call is independent of the others.
 */
package app.taxi.ui;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel$userLocationToPlace$3", f = "TaxiWhereToGoViewModel.kt", l = {}, m = "invokeSuspend")
public final class UserLocationFailureHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public UserLocationFailureHandler(Continuation<? super UserLocationFailureHandler> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UserLocationFailureHandler((Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The throwable is cast but never used; the cast still fails with ClassCastException if
        // the first argument is not a Throwable.
        Throwable th = (Throwable) obj;
        Continuation continuation = (Continuation) obj2;
        // Builds the instance directly rather than through create; since create captures nothing,
        // the result is the same.
        return new UserLocationFailureHandler(continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The same TRUE value is returned for every throwable, with no distinction by type.
        return Boolean.TRUE;
    }
}
