/*
 * Coroutine effect that requests focus for a waypoint text field when its index equals the
 * selected index. The two ints and the FocusRequester are captured at construction. Each run
 * compares the indices once and returns Unit without suspending.
 */
package app.taxi.ui;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "tormevan.app.ui.screens.taxiwheretogo.WaypointListItemKt$WaypointTextField$1$1$1$2$4$1", f = "WaypointListItem.kt", l = {}, m = "invokeSuspend")
public final class WaypointFocusEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    // The index to be focused; with selectedIndex 2, the field at index 2 requests focus and the
    // field at index 0 does nothing.
    public final int selectedIndex;
    public final int index;
    public final FocusRequester focusHandler;

    public WaypointFocusEffect(int i, int i2, FocusRequester focusHandle, Continuation<? super WaypointFocusEffect> continuation) {
        super(2, (Continuation) continuation);
        this.selectedIndex = i;
        this.index = i2;
        this.focusHandler = focusHandle;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new WaypointFocusEffect(this.selectedIndex, this.index, this.focusHandler, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The CoroutineScope argument is only cast, never used.
        return ((WaypointFocusEffect) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        if (this.selectedIndex == this.index) {
            // Nothing happens when the indices differ, so this effect only ever requests focus and
            // never clears it.
            this.focusHandler.requestFocus();
        }
        return Unit.INSTANCE;
    }
}
