package app.anchored

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.material.BottomSheetValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

object AnchoredDefaults {
    val AnimationSpec: AnimationSpec<Float> = SwipeDefaults.defaultOffset
}

/**
 * State of the expandable panel on a [SwipeableState]: a release settles on the other anchor
 * past 56 dp of travel or faster than 125 dp/s, measured in the current [density].
 */
class BottomSheetState(
    initialValue: BottomSheetValue,
    var density: Density,
    animationSpec: AnimationSpec<Float>,
    confirmValueChange: (BottomSheetValue) -> Boolean
) {
    val anchoredDraggableState: AnchoredDraggableState<BottomSheetValue> = SwipeableState(
        initialValue,
        positionalThreshold = { with(density) { 56.dp.toPx() } },
        velocityThreshold = { with(density) { 125.dp.toPx() } },
        animationSpec = animationSpec,
        confirmValueChange = confirmValueChange
    )

    val currentValue: BottomSheetValue get() = anchoredDraggableState.currentValue

    val isCollapsed: Boolean get() = currentValue == BottomSheetValue.Collapsed

    fun requireOffset(): Float = anchoredDraggableState.requireOffset()

    fun updateAnchors(anchors: Map<BottomSheetValue, Float>) = anchoredDraggableState.updateAnchors(anchors)

    /** Expands, or stays collapsed when the panel has no Expanded anchor. */
    suspend fun expand() {
        val expandable = anchoredDraggableState.anchors.hasAnchor(BottomSheetValue.Expanded)
        anchoredDraggableState.animateTo(if (expandable) BottomSheetValue.Expanded else BottomSheetValue.Collapsed)
    }

    suspend fun collapse() = anchoredDraggableState.animateTo(BottomSheetValue.Collapsed)
}
