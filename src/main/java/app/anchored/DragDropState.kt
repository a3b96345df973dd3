/*
 * Holds the state of a drag gesture over a lazy list and springs a released item back into place.
 * The dragged index, finger offset and item offset are Compose state. findDraggedItem looks that
 * index up among the visible items. calculateDragOffset turns the stored offsets into a
 * displacement from the item's current layout position. onDragInterrupted passes that displacement
 * to offsetAnimatable, then clears the drag fields.
 */
package app.anchored

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import androidx.compose.foundation.lazy.LazyListItemInfo

class DragDropState(val listState: LazyListState, val scope: CoroutineScope, val onMove: (Int, Int) -> Unit) {
    val draggedIndex: MutableState<Int?> = mutableStateOf(null)
    val dragEvents: Channel<Int> = Channel()
    val dragOffset: MutableFloatState = mutableFloatStateOf(0f)
    val itemOffset: MutableIntState = mutableIntStateOf(0)
    val targetIndex: MutableState<Int?> = mutableStateOf(null)
    val offsetAnimatable = Animatable(0f)
    /**
     * Returns null when no drag is active or when the dragged item is outside the visible window.
     */
    fun findDraggedItem(): LazyListItemInfo? =
        listState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == draggedIndex.value }

    /**
     * Example: dragOffset 30 plus itemOffset 200, with the item now laid out at 180, gives 50 px
     * from its slot; gives 0 if the item is not visible.
     */
    fun calculateDragOffset(): Float = findDraggedItem()?.let { dragOffset.floatValue + itemOffset.intValue - it.offset } ?: 0f

    fun onDragInterrupted() {
        if (draggedIndex.value != null) {
            // targetIndex keeps the released index marked until the spring finishes, because
            // draggedIndex is cleared right away below.
            targetIndex.value = draggedIndex.value
            // Read before the reset below, since findDraggedItem would find nothing once
            // draggedIndex is null.
            val startOffset = calculateDragOffset()
            // Animate the released item back from its current offset to its slot
            scope.launch {
                // Snapping first makes the spring start from where the item was released rather
                // than from the previous animation value.
                offsetAnimatable.snapTo(startOffset)
                offsetAnimatable.animateTo(0f, spring(stiffness = 400f, visibilityThreshold = 1f))
                targetIndex.value = null
            }
        }
        dragOffset.floatValue = 0f
        draggedIndex.value = null
        itemOffset.intValue = 0
    }
}
