/*
 * Drags a SwipeableState2 from its absoluteOffset to a fixed offset with one dragBy call inside a
 * DragScope. create clones the lambda with the same offset and state and records the scope. invoke
 * runs that clone at once.
 */
package app.anchored;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "tormevan.core.ui.components.SwipeableState$snapInternalToOffset$2", f = "Swipeable.kt", l = {}, m = "invokeSuspend")
public final class SnapToOffsetAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final float offset;
    public Object scope;
    public final SwipeableState2<Object> state;

    public SnapToOffsetAction(float offset, Continuation continuation, SwipeableState2 swipeableState) {
        super(2, continuation);
        this.offset = offset;
        this.state = swipeableState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SnapToOffsetAction SnapToOffsetAction = new SnapToOffsetAction(this.offset, continuation, this.state);
        SnapToOffsetAction.scope = obj;
        return (Continuation<Unit>) (Continuation) SnapToOffsetAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a DragScope, or the cast throws ClassCastException.
        return ((SnapToOffsetAction) (Object) create((androidx.compose.foundation.gestures.DragScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // scope is set only by create, so this must run on an instance made there.
        androidx.compose.foundation.gestures.DragScope scope = (androidx.compose.foundation.gestures.DragScope) this.scope;
        float currentOffset = this.state.absoluteOffset.getFloatValue();
        // Moves by the difference so the result lands on offset: absoluteOffset 40 and offset 100
        // give dragBy(60), while 100 and 40 give dragBy(-60).
        scope.dragBy(this.offset - currentOffset);
        return Unit.INSTANCE;
    }
}
