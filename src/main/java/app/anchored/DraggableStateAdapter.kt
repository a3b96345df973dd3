/*
 * Raw deltas go straight to the swipeable state. A drag runs the caller's block inside the state's
 * dragTo, so each dragBy moves the anchored drag scope to the current offset plus the delta.
 */
package app.anchored

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.gestures.DraggableState

/**
 * Let [SwipeableState] be a [DraggableState].
 */
public class DraggableStateAdapter(public val state: SwipeableState<Any>): DraggableState {
    public class StateDragScope(public val state: SwipeableState<Any>): DragScope {
        override fun dragBy(pixels: Float) {
            // offsetWithDelta turns the relative pixel delta into an absolute target offset for
            // moveTo.
            state.anchoredDragScope.moveTo(state.offsetWithDelta(pixels), 0f)
        }
    }

    override fun dispatchRawDelta(delta: Float) {
        state.dispatchRawDelta(delta)
    }

    override suspend fun drag(dragPriority: MutatePriority, block: suspend (DragScope) -> Unit) {
        // Both parameters that dragTo supplies are ignored, and the block always receives the
        // adapter's shared dragScope.
        state.dragTo(dragPriority) { _, _ ->
            block(
                dragScope
            )
        }
    }

    /**
     * This scope is built once per adapter and reused for every drag call.
     */
    public val dragScope: StateDragScope = StateDragScope(state)
}
