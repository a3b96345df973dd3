/*
 * Success handler for the current-flow request. invoke casts the first argument to
 * CurrentFlowResponse, create stores it in a new instance's response field, and invokeSuspend
 * passes that response's flow string to the callback. Each call works on a fresh instance, so a
 * stored response is never shared between invocations.
 */
package app.home;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import tormevan.app.data.app.CurrentFlowResponse;

import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.ui.screens.home.HomeViewModel$getCurrentFlow$3", f = "HomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class CurrentFlowResponseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create, and invokeSuspend reads it, so the body must run on an instance produced
    // by create.
    public Object response;
    public final Function1<String, Unit> onFlow;

    public CurrentFlowResponseCoroutine(Function1<? super String, Unit> function, Continuation continuation) {
        super(2, continuation);
        this.onFlow = (Function1<String, Unit>) function;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CurrentFlowResponseCoroutine currentFlowResponseCoroutine = new CurrentFlowResponseCoroutine(this.onFlow, continuation);
        currentFlowResponseCoroutine.response = obj;
        return currentFlowResponseCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CurrentFlowResponseCoroutine) create((CurrentFlowResponse) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The flow value is passed through unchanged, including null when the response carries
        // none.
        this.onFlow.invoke(((CurrentFlowResponse) this.response).flow);
        return Unit.INSTANCE;
    }
}
