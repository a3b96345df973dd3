/*
 * Lays out a modal drawer over the main content, driven by a saveable swipe state holder. The
 * outer box attaches swipe gestures that move the state's offset between a closed anchor one
 * drawer width off screen and an open anchor at zero. The drawer box is shifted by that offset,
 * and a scrim drawn between content and drawer fades in step with it. Scrim taps and the drawer's
 * dismiss action close the drawer by launching close in the composition's coroutine scope.
 */
@file:JvmName("NavigationDrawerKt")

package app.anchored

import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * A 256 ms tween, exposed to Java as a static field.
 */
@JvmField
val DrawerAnimationSpec: TweenSpec<Float> = TweenSpec(durationMillis = 256)

// Passed to the swipeable modifier as its velocity threshold
val DrawerMaxOffsetPx = 400f

@Composable
fun rememberDrawerState(initialValue: SwipeValue = SwipeValue.Closed): SwipeStateHolder {
    val confirmValueChange: (SwipeValue) -> Boolean = { true }
    // Only the current value is saved, so a restored holder starts at that anchor and again gets
    // the always-accepting confirm lambda.
    return rememberSaveable(
        saver = Saver(
            save = { it.state.currentValue },
            restore = { SwipeStateHolder(it, confirmValueChange) },
        )
    ) {
        SwipeStateHolder(
            initialValue,
            confirmValueChange,
        )
    }
}

@Composable
fun ModalDrawerLayout(
    drawerContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    drawerState: SwipeStateHolder = rememberDrawerState(),
    gesturesEnabled: Boolean = true,
    scrimColor: Color,
    showDrawer: Boolean = true,
    content: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val drawerPaneTitle = getString(0)
    // The closed drawer sits fully off screen to the left
    val minValue = -with(LocalDensity.current) { 360.dp.toPx() }
    val maxValue = 0f
    val anchors = mapOf(minValue to SwipeValue.Closed, maxValue to SwipeValue.Open)
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl

    Box(
        modifier.fillMaxSize().then(
            if (showDrawer) {
                // With showDrawer false, no swipe gestures are attached, and the scrim and drawer
                // below are not composed.
                Modifier.swipeable(
                    drawerState.state,
                    anchors,
                    gesturesEnabled,
                    isRtl,
                    thresholds = { _, _ -> SwipeThreshold() },
                    velocityThreshold = DrawerMaxOffsetPx,
                )
            } else {
                Modifier
            }
        )
    ) {
        Box { content() }

        if (showDrawer) {
            DrawerScrim(
                open = drawerState.state.currentValue == SwipeValue.Open,
                onClose = {
                    if (gesturesEnabled && drawerState.state.confirmStateChange(SwipeValue.Closed)) {
                        scope.launch { drawerState.close() }
                    }
                },
                fraction = {
                    ((drawerState.state.offset.value - minValue) / (maxValue - minValue)).coerceIn(0f, 1f)
                },
                color = scrimColor
            )

            Box(
                Modifier
                    .offset { IntOffset(drawerState.state.offset.value.roundToInt(), 0) }
                    .semantics {
                        paneTitle = drawerPaneTitle
                        // The dismiss action exists only while the drawer is open, and it reports
                        // success before the close has finished.
                        if (drawerState.state.currentValue == SwipeValue.Open) {
                            dismiss {
                                scope.launch { drawerState.close() }
                                true
                            }
                        }
                    }
            ) {
                drawerContent()
            }
        }
    }
}

@Composable
fun DrawerScrim(open: Boolean, onClose: () -> Unit, fraction: () -> Float, color: Color) {
    val scrimDescription = getString(1)
    // Taps and accessibility clicks only close the drawer while it is open
    val dismissDrawer = if (open) {
        Modifier
            .pointerInput(onClose) { detectTapGestures { onClose() } }
            .semantics(mergeDescendants = true) {
                contentDescription = scrimDescription
                onClick {
                    onClose()
                    true
                }
            }
    } else {
        Modifier
    }
    Canvas(Modifier.fillMaxSize().then(dismissDrawer)) {
        // fraction is called inside the draw block, so each draw uses the drawer's current offset.
        drawRect(color, alpha = fraction())
    }
}
