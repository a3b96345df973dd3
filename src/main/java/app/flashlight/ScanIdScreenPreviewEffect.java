/*
 * A suspend lambda with no captured state; running it changes nothing and it completes with Unit
 * once the failure check passes.
 */
package app.flashlight;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Suspend lambda whose body only calls ResultKt.throwOnFailure and returns Unit. Neither create nor invoke reads
 * anything but the Continuation.
 */
@DebugMetadata(c = "tormevan.app.ui.screens.scanid.ComposableSingletons$ScanIdScreenKt$lambda-2$1$7", f = "ScanIdScreen.kt", l = {}, m = "invokeSuspend")
public final class ScanIdScreenPreviewEffect extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public ScanIdScreenPreviewEffect(Continuation<? super ScanIdScreenPreviewEffect> continuation)
    {
        // Arity 2 tells the coroutine runtime that the lambda takes two parameters, which matches
        // Function2 even though the body uses neither.
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation)
    {
        return (Continuation<Unit>) (Continuation) new ScanIdScreenPreviewEffect((Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        // Unlike ScanIdNavigationHandler, invoke constructs the instance directly rather than
        // going through create, and the result is the same because create reads nothing else.
        return new ScanIdScreenPreviewEffect((Continuation) obj1).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        kotlin.ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
