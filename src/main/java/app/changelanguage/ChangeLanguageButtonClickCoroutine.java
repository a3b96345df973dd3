/*
 * Coroutine body that clears the view model's loading flag and returns false, without ever
 * suspending. It is a two-argument suspend lambda: invoke calls create to build a fresh copy bound
 * to the same model, then runs that copy's invokeSuspend at once, so each call starts from a new
 * instance.
 */
package app.changelanguage;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import tormevan.app.ui.screens.changelanguage.ChangeLanguageViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.changelanguage.ChangeLanguageViewModel$onButtonClick$3", f = "ChangeLanguageViewModel.kt", l = {}, m = "invokeSuspend")
public final class ChangeLanguageButtonClickCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChangeLanguageViewModel model;

    public ChangeLanguageButtonClickCoroutine(ChangeLanguageViewModel model, Continuation<? super ChangeLanguageButtonClickCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.model = model;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ChangeLanguageButtonClickCoroutine(model, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to Throwable, so a non-null argument of any other type throws
        // ClassCastException; create then ignores it and keeps only the continuation.
        return ((ChangeLanguageButtonClickCoroutine) (Object) create((Throwable) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in the resumed value is rethrown here, before any state is touched.
        ResultKt.throwOnFailure(obj);
        // There is no suspension point, so the COROUTINE_SUSPENDED marker read above is never
        // returned and the result is always Boolean.FALSE.
        model.loadingState.setValue(Boolean.FALSE);
        return Boolean.FALSE;
    }
}
