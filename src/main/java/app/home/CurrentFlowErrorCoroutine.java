/*
 * Error handler for the current-flow request. Whatever Throwable it receives, it reports a null
 * flow to the callback and returns true. create builds a fresh instance that shares the same
 * callback, and invoke chains create and invokeSuspend.
 */
package app.home;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.ui.screens.home.HomeViewModel$getCurrentFlow$4", f = "HomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class CurrentFlowErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1<String, Unit> onFlow;

    public CurrentFlowErrorCoroutine(Function1<? super String, Unit> function, Continuation continuation) {
        super(2, continuation);
        this.onFlow = (Function1<String, Unit>) function;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CurrentFlowErrorCoroutine(this.onFlow, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to Throwable but not kept, so only the callback reaches the
        // body.
        return ((CurrentFlowErrorCoroutine) create((Throwable) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.onFlow.invoke(null);
        // Returns Boolean.TRUE rather than Unit, so the caller gets true as this handler's result.
        return Boolean.TRUE;
    }
}
