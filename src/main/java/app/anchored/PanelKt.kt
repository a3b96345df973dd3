/*
 * Builds a bottom panel that sits over screen content and can be dragged between a collapsed peek
 * position and a fully expanded one. ExpandablePanel pushes density into the shared
 * BottomSheetState, and ExpandablePanelContent subcomposes the page content and the panel using
 * the available layout height. Panel reports its measured size, turns it into anchor offsets and
 * hands them to the state through updateAnchors. The layout then places the panel at the state's
 * current offset. Drags feed the state's draggable and settle on release, while accessibility
 * actions launch expand or collapse animations. rememberPanelState creates the state and saves
 * only its current value.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package app.anchored

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.material.BottomSheetScaffoldDefaults
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.collapse
import androidx.compose.ui.semantics.expand
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

val rowHeight: Dp = 56.dp

val panelHeight: Dp = 125.dp

@Composable
fun ExpandablePanel(
    panelContent: @Composable ColumnScope.() -> Unit,
    state: BottomSheetState = rememberPanelState(BottomSheetValue.Collapsed),
    enabled: Boolean = true,
    shape: Shape = MaterialTheme.shapes.large,
    elevation: Dp = 0.dp,
    backgroundColor: Color = Color.Transparent,
    borderColor: Color = contentColorFor(backgroundColor),
    collapsedHeight: Dp = BottomSheetScaffoldDefaults.SheetPeekHeight,
    content: @Composable (PaddingValues) -> Unit
) {
    val density = LocalDensity.current
    // Runs after each committed composition, so the state follows density changes such as a
    // configuration change, not just the density captured when the state was remembered.
    SideEffect {
        state.density = density
    }
    // The peek height is converted to pixels because the anchors and offsets are pixel floats; for
    // example, 56dp at density 2.0 gives 112px.
    val collapsedHeightPx = with(LocalDensity.current) { collapsedHeight.toPx() }
    val child = @Composable {
        // The panel offset is passed as a lambda so it is read during the layout pass, letting
        // drag updates move the panel without recomposing this tree.
        ExpandablePanelContent(
            content = content,
            panel = { layoutHeight ->
                Panel(
                    state = state,
                    enabled = enabled,
                    calculateAnchors = { panelSize ->
                        // The collapsed panel shows only its top part above the bottom edge
                        val collapsedOffset = layoutHeight - collapsedHeightPx
                        val panelHeightPx = panelSize.height.toFloat()
                        if (panelHeightPx <= collapsedHeightPx) {
                            // A panel no taller than the peek height gets only the Collapsed
                            // anchor, so it cannot expand. For example, with layoutHeight 2000, a
                            // peek of 112 and a panel 400px tall, Collapsed is 1888 and Expanded
                            // is 1600, which puts the panel's bottom edge flush with the layout's
                            // bottom.
                            mapOf(BottomSheetValue.Collapsed to collapsedOffset)
                        } else {
                            mapOf(
                                BottomSheetValue.Collapsed to collapsedOffset,
                                BottomSheetValue.Expanded to layoutHeight - panelHeightPx
                            )
                        }
                    },
                    shape = shape,
                    elevation = elevation,
                    backgroundColor = backgroundColor,
                    borderColor = borderColor,
                    modifier = Modifier
                        .fillMaxWidth()
                        .requiredHeightIn(min = collapsedHeight),
                    content = panelContent
                )
            },
            collapsedHeight = collapsedHeight,
            panelOffset = { state.requireOffset() }
        )
    }
    child()
}

@Composable
fun Panel(
    state: BottomSheetState,
    enabled: Boolean,
    calculateAnchors: (IntSize) -> Map<BottomSheetValue, Float>,
    shape: Shape,
    elevation: Dp,
    backgroundColor: Color,
    borderColor: Color,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // This scope is tied to Panel's place in composition and runs the animations started by the
    // accessibility actions.
    val scope = rememberCoroutineScope()
    val anchoredState = state.anchoredDraggableState
    // Vertical drag deltas go straight to the anchored state's draggable. startDragImmediately
    // lets a touch catch the panel while it is still animating, and onDragStopped hands the
    // release velocity to settle so the panel snaps to an anchor. Anchors are recomputed whenever
    // the panel's measured size changes, so they follow the content's height.
    Surface(
        modifier = modifier
            .draggable(
                state = anchoredState.draggableState,
                orientation = Orientation.Vertical,
                enabled = enabled,
                interactionSource = null,
                startDragImmediately = anchoredState.isAnimationRunning,
                onDragStopped = { velocity -> anchoredState.settle(velocity) },
                reverseDirection = false
            )
            .onSizeChanged { size -> state.updateAnchors(calculateAnchors(size)) }
            .semantics(mergeDescendants = false) {
                // Only the action opposite to the current state is exposed. It returns true at
                // once because the animation runs asynchronously in the scope.
                if (state.isCollapsed) {
                    expand {
                        scope.launch { state.expand() }
                        true
                    }
                } else {
                    collapse {
                        scope.launch { state.collapse() }
                        true
                    }
                }
            },
        shape = shape,
        color = backgroundColor,
        contentColor = borderColor,
        elevation = elevation
    ) {
        Column(content = content)
    }
}

@Composable
fun ExpandablePanelContent(
    content: @Composable (PaddingValues) -> Unit,
    panel: @Composable (layoutHeight: Int) -> Unit,
    collapsedHeight: Dp,
    panelOffset: () -> Float
) {
    // The panel is subcomposed first because it needs layoutHeight to compute its anchors. Both
    // children are measured with min width and height set to 0, so each takes its own size within
    // the max bounds. The content gets bottom padding equal to the peek height so its end is not
    // hidden under the collapsed panel. The panel is placed after the content, so it draws on top
    // of it.
    SubcomposeLayout { constraints ->
        val layoutWidth = constraints.maxWidth
        val layoutHeight = constraints.maxHeight
        val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        val panelPlaceables = subcompose("panel") {
            panel(layoutHeight)
        }.map { it.measure(looseConstraints) }
        val contentPlaceables = subcompose("content") {
            content(PaddingValues(bottom = collapsedHeight))
        }.map { it.measure(looseConstraints) }
        // The float offset is rounded to whole pixels for placement; for example, 1887.6 becomes
        // 1888.
        val panelOffsetY = panelOffset().roundToInt()
        layout(layoutWidth, layoutHeight) {
            contentPlaceables.forEach { it.placeRelative(0, 0) }
            panelPlaceables.forEach { it.placeRelative(0, panelOffsetY) }
        }
    }
}

@Composable
fun rememberPanelState(initialValue: BottomSheetValue): BottomSheetState {
    val animationSpec = AnchoredDefaults.AnimationSpec
    val confirmValueChange: (BottomSheetValue) -> Boolean = { true }
    val density = LocalDensity.current
    // The animation spec is a key, so a different spec creates a fresh state. The saver stores
    // only currentValue, and restore rebuilds the state at that value with the density from the
    // restoring composition. confirmValueChange accepts every target value.
    return rememberSaveable(
        animationSpec,
        saver = Saver<BottomSheetState, BottomSheetValue>(
            save = { it.currentValue },
            restore = { BottomSheetState(it, density, animationSpec, confirmValueChange) }
        )
    ) {
        BottomSheetState(initialValue, density, animationSpec, confirmValueChange)
    }
}
