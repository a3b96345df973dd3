/*
 * Starts as a coroutine in a scope, sets a shared Compose boolean state to true and finishes
 * without suspending. create copies the captured state into a fresh instance for each run. invoke
 * chains create and invokeSuspend, so a caller can start this as a two-argument block that takes
 * the scope and the continuation.
 */
package tormevan.app.ui.screens.calvario;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

// Sets the captured state to true.
@DebugMetadata(c = "tormevan.app.ui.screens.calvario.CalvaRioSheetKt$CalvaRioSheet$5$2$1$1", f = "CalvaRioSheet.kt", l = {}, m = "invokeSuspend")
public final class CalvaRioSheetShowState extends SuspendLambda implements Function2<Object, Object, Object> {
    // The captured state is shared with whatever reads it, and writing it notifies Compose readers
    // so they recompose.
    public final MutableState<Boolean> state;

    public CalvaRioSheetShowState(MutableState<Boolean> mutableState, Continuation continuation) {
        // Arity 2 matches the two arguments of invoke, the scope and the continuation.
        super(2, continuation);
        this.state = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CalvaRioSheetShowState(this.state, continuation);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((CalvaRioSheetShowState) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, so the state is not set after a failed
        // resume.
        ResultKt.throwOnFailure(obj);
        // Boxed TRUE is written every time, so a state that is already true stays true and no
        // other value is ever written here.
        this.state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
