/*
 * Carries the result and label of a suspended AnchoredDraggableKt.restartable call between
 * resumptions.
 */
package app.anchored;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "tormevan.core.ui.components.AnchoredDraggableKt", f = "AnchoredDraggable.kt", l = 729, m = "restartable")
public final class RestartableContinuation<I> extends ContinuationImpl {
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters restartable with this continuation.
        this.label |= Integer.MIN_VALUE;
        return AnchoredDraggableKt.restartable(null, null, this);
    }

    /**
     * Passes a null completion to ContinuationImpl.
     */
    protected RestartableContinuation() {
        super(null);
    }
}
