package app.anchored

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.zIndex

/**
 * One row of a [DragDropState] list. The dragged row follows the pointer above the other rows; a
 * released row is drawn at the return animation's offset until it is back in its slot.
 */
@Composable
fun ReorderableItem(state: DragDropState, index: Int, content: @Composable (isDragging: Boolean) -> Unit) {
    val isDragging = index == state.draggedIndex.value
    val modifier = when {
        isDragging -> Modifier.zIndex(1f).graphicsLayer { translationY = state.calculateDragOffset() }
        index == state.targetIndex.value -> Modifier.zIndex(1f).graphicsLayer { translationY = state.offsetAnimatable.value }
        else -> Modifier
    }
    Box(modifier) {
        content(isDragging)
    }
}

/**
 * Dragging this element drags the row with [key]. Once the dragged row's middle is over another
 * row, the two change places through [DragDropState.onMove]; the drag ends in
 * [DragDropState.onDragInterrupted].
 */
fun Modifier.dragHandle(state: DragDropState, key: Any): Modifier = pointerInput(state, key) {
    detectDragGestures(
        onDragStart = {
            state.listState.layoutInfo.visibleItemsInfo.firstOrNull { it.key == key }?.let { item ->
                state.draggedIndex.value = item.index
                state.itemOffset.intValue = item.offset
            }
        },
        onDrag = { change, dragAmount ->
            change.consume()
            state.dragOffset.floatValue += dragAmount.y
            val dragged = state.findDraggedItem() ?: return@detectDragGestures
            val middle = (state.itemOffset.intValue + state.dragOffset.floatValue + dragged.size / 2f).toInt()
            val target = state.listState.layoutInfo.visibleItemsInfo.firstOrNull {
                middle in it.offset..(it.offset + it.size) && it.index != dragged.index
            }
            if (target != null) {
                state.onMove(dragged.index, target.index)
                state.draggedIndex.value = target.index
            }
        },
        onDragEnd = { state.onDragInterrupted() },
        onDragCancel = { state.onDragInterrupted() }
    )
}
