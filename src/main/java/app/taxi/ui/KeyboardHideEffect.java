/*
 * Coroutine effect that runs when KeyboardStateKt.isFlagSet reports a boolean MutableState as set.
 * It then hides the software keyboard and clears the state to false. Each run is a single pass
 * with no suspension, and when the flag is not set nothing happens.
 */
package app.taxi.ui;

import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoKt$TaxiWhereToGo$15$2$1$1$3$1$3$1", f = "TaxiWhereToGo.kt", l = {}, m = "invokeSuspend")
public final class KeyboardHideEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    // Nullable: when it is null the body skips only the hide call and still clears the state.
    public final SoftwareKeyboardController controller;
    public final MutableState<Boolean> state;

    public KeyboardHideEffect(SoftwareKeyboardController softwareKeyboardController, MutableState<Boolean> valueState, Continuation<? super KeyboardHideEffect> continuation) {
        super(2, (Continuation) continuation);
        this.controller = softwareKeyboardController;
        this.state = valueState;
    }

    @Override // yq.SuspendLambda
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new KeyboardHideEffect(this.controller, this.state, (Continuation) continuation);
    }

    @Override // fr.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance is created for every call, so the captured controller and state are the
        // only inputs.
        return ((KeyboardHideEffect) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // yq.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutableState<Boolean> valueState = this.state;
        if (KeyboardStateKt.isFlagSet(valueState)) {
            SoftwareKeyboardController softwareKeyboardController = this.controller;
            if (softwareKeyboardController != null) {
                softwareKeyboardController.hide();
            }
            // Reset to false even when the controller is null, so the state does not stay set just
            // because no keyboard could be hidden.
            valueState.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
