/*
 * A one-argument coroutine body that does no work. It only rethrows a failed resume result and
 * otherwise returns Unit, without suspending.
 */
package app.navigation;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "tormevan.app.usecases.LaunchSumSubUseCase$invoke$1", f = "LaunchSumSubUseCase.kt", l = {}, m = "invokeSuspend")
public final class SumSubLaunchWarmupCoroutine extends SuspendLambda implements Function1<Object, Object> {

    public SumSubLaunchWarmupCoroutine(Continuation<? super SumSubLaunchWarmupCoroutine> continuation) {
        super(1, (Continuation) continuation);
    }

    @Override
    public final Continuation create(Continuation<?> continuation) {
        // create only wraps the continuation; there is no captured state to copy.
        return new SumSubLaunchWarmupCoroutine((Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // invoke treats its argument as the continuation, builds a fresh instance and runs it at
        // once.
        return new SumSubLaunchWarmupCoroutine((Continuation) obj).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
