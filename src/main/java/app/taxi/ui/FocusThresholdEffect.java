/*
 * Coroutine effect that sets a boolean MutableState to true once a ScrollState's value passes a
 * fixed threshold, and only while KeyboardStateKt.isFlagSet does not report the state as set. Each
 * run reads the scroll value once and returns Unit. It never sets the state back to false, so the
 * first crossing latches it until other code clears it.
 */
package app.taxi.ui;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.ScrollState;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoKt$TaxiWhereToGo$15$2$1$1$3$1$2$1", f = "TaxiWhereToGo.kt", l = {}, m = "invokeSuspend")
public final class FocusThresholdEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScrollState listState;
    // Exclusive limit on the scroll value: with a threshold of 100, a value of 100 leaves the
    // state alone and 101 sets it.
    public final int threshold;
    public final MutableState<Boolean> visibleState;

    public FocusThresholdEffect(ScrollState listState, int i, MutableState<Boolean> valueState, Continuation<? super FocusThresholdEffect> continuation) {
        super(2, (Continuation) continuation);
        this.listState = listState;
        this.threshold = i;
        this.visibleState = valueState;
    }

    @Override // yq.SuspendLambda
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FocusThresholdEffect(this.listState, this.threshold, this.visibleState, (Continuation) continuation);
    }

    @Override // fr.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope, but it is only cast and never used.
        return ((FocusThresholdEffect) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // yq.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutableState<Boolean> valueState = this.visibleState;
        // Testing the flag first skips the write when the state is already reported as set.
        if (!KeyboardStateKt.isFlagSet(valueState)) {
            if (this.listState.getValue() > this.threshold) {
                valueState.setValue(Boolean.TRUE);
            }
        }
        return Unit.INSTANCE;
    }
}
