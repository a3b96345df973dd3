package app.home;

import coroutines.Continuation;

import functions.Function1;
import functions.Function2;

import lambdas.DebugMetadata;
import lambdas.SuspendLambda;

import unnamed.ResultKt;

import stdlib.Unit;

@DebugMetadata(c = "tormevan.app.ui.screens.home.HomeViewModel$getCurrentFlow$4", f = "HomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class CurrentFlowErrorCoroutine extends SuspendLambda implements Function2 {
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
        return ((CurrentFlowErrorCoroutine) create((Throwable) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.onFlow.invoke(null);
        // Returns true rather than Unit; that value goes back to whatever runs this handler.
        return Boolean.TRUE;
    }
}
