/*
 * Keeps previousState, the last result and label for a suspended
 * SwipeableState.anchoredDragToTarget call between resumptions.
 */
package app.anchored;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "tormevan.core.ui.components.AnchoredDraggableState", f = "AnchoredDraggable.kt", l = 572, m = "anchoredDrag")
public final class SnapDragContinuation extends ContinuationImpl {
    public SwipeableState previousState;
    public Object result;
    public int label;
    public final SwipeableState<Object> state;

    /**
     * Stores the state whose anchoredDragToTarget is resumed; the parent continuation goes to
     * ContinuationImpl.
     */
    public SnapDragContinuation(SwipeableState<Object> swipeableState, Continuation<? super SnapDragContinuation> continuation) {
        super((Continuation) continuation);
        this.state = swipeableState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Keeps the lower bits of label, sets its sign bit, and re-enters anchoredDragToTarget
        // with this continuation rather than fresh arguments.
        return this.state.anchoredDragToTarget(null, null, null, this);
    }
}
