/*
 * Holds the suspended state of SwipeableState.anchoredDrag between resumptions: the saved
 * previousState, the last result and the label counter.
 */
package app.anchored;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "tormevan.core.ui.components.AnchoredDraggableState", f = "AnchoredDraggable.kt", l = 526, m = "anchoredDrag")
public final class AnchoredDragContinuation extends ContinuationImpl {
    public SwipeableState previousState;
    public Object result;
    public int label;
    public final SwipeableState<Object> state;

    public AnchoredDragContinuation(SwipeableState<Object> swipeableState, Continuation<? super AnchoredDragContinuation> continuation) {
        super((Continuation) continuation);
        this.state = swipeableState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its lower bits, then re-enters anchoredDrag
        // with this continuation instead of fresh arguments.
        this.label |= Integer.MIN_VALUE;
        return this.state.anchoredDrag(null, null, this);
    }
}
