/*
 * Implements horizontal swiping between anchor offsets for the navigation drawer.
 * Modifier.swipeable hands the anchor map, thresholds and velocity limit to SwipeableState2 inside
 * a LaunchedEffect. Its draggable feeds each drag delta into draggableState, and on release it
 * starts a fling with the release velocity. Programmatic moves (animateTo, open) first wait on
 * anchorsFlow for a non-empty anchor map. They then animate the offset through the same drag path
 * and update currentValue with settleOn. SwipeCalculations holds the pure maths: finding an
 * anchor's offset, and choosing the anchor a release settles on.
 */
package app.anchored

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlin.math.abs
import yoio.app.R

/** The two anchors of the navigation drawer. */
enum class SwipeValue { Closed, Open }

/** The drawer's threshold: half way between two anchors. */
typealias SwipeThreshold = FractionalThreshold

/**
 * Swipe state over a map of anchor offsets to values. Offsets move through [draggableState];
 * a released drag settles on the anchor [SwipeCalculations.computeTarget] picks.
 */
class SwipeableState2<T>(
    initialValue: T,
    @JvmField val animationSpec: AnimationSpec<Float>,
    @JvmField val confirmStateChange: (T) -> Boolean,
) {
    /**
     * currentValue changes only in settleOn, once a move has ended, and not during a drag.
     */
    var currentValue: T by mutableStateOf(initialValue)
        private set

    var isAnimationRunning: Boolean by mutableStateOf(false)
        private set

    /**
     * offsetState is the drawn offset, held within the anchor bounds. absoluteOffset keeps the
     * unclamped sum of every delta.
     */
    @JvmField val offsetState = mutableStateOf(0f)
    @JvmField val absoluteOffset = mutableFloatStateOf(0f)
    @JvmField val animationTarget = mutableStateOf<Float?>(null)
    /**
     * These placeholder values (threshold 0 and velocity 0) stay in place until swipeable's effect
     * replaces them.
     */
    @JvmField val thresholds = mutableStateOf<(Float, Float) -> Float>({ _, _ -> 0f })
    @JvmField val velocityThreshold = mutableStateOf(0f)

    val offset: State<Float> get() = offsetState

    /**
     * anchors maps a pixel offset to the value shown there. Only swipeable's effect sets it.
     */
    var anchors: Map<Float, T> by mutableStateOf(emptyMap())

    /** The first non-empty anchors map; collecting it runs a settle step once anchors are known. */
    @JvmField val anchorsFlow: Flow<Map<Float, T>> = snapshotFlow { anchors }.filter { it.isNotEmpty() }.take(1)

    val updates: Flow<Map<Float, T>> get() = anchorsFlow

    private var minBound = Float.NEGATIVE_INFINITY
    private var maxBound = Float.POSITIVE_INFINITY

    /**
     * Each delta is added to absoluteOffset, and the drawn offset is that sum held within the
     * bounds. For example, with bounds 0 to 300, an absolute 280 plus 50 gives 330, while the
     * drawn offset stays at 300.
     */
    @JvmField val draggableState = DraggableState {
        val newAbsolute = absoluteOffset.floatValue + it
        offsetState.value = newAbsolute.coerceIn(minBound, maxBound)
        absoluteOffset.floatValue = newAbsolute
    }

    fun current(): T = currentValue

    /**
     * This runs on every composition but acts only while no anchors are installed. It puts both
     * offsets on the current value's anchor and throws if that value has no anchor.
     */
    fun ensureInit(newAnchors: Map<Float, T>) {
        if (anchors.isEmpty()) {
            val initialOffset = requireNotNull(SwipeCalculations.getOffset(currentValue, newAnchors)) {
                "The initial value must have an associated anchor."
            }
            offsetState.value = initialOffset
            absoluteOffset.floatValue = initialOffset
        }
    }

    /**
     * Equal maps are skipped. Otherwise the bounds are reset to the new extremes, and the offset
     * snaps to the current value's anchor or, if it has none, to the first key of the map.
     */
    suspend fun processNewAnchors(oldAnchors: Map<Float, T>, newAnchors: Map<Float, T>) {
        if (newAnchors == oldAnchors) return
        minBound = newAnchors.keys.min()
        maxBound = newAnchors.keys.max()
        val targetOffset = SwipeCalculations.getOffset(currentValue, newAnchors) ?: newAnchors.keys.first()
        snapInternalToOffset(targetOffset)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun snapInternalToOffset(target: Float) {
        draggableState.drag(block = SnapToOffsetAction(target, null, this) as suspend DragScope.() -> Unit)
    }

    suspend fun animateInternalToOffset(target: Float, spec: AnimationSpec<Float>) {
        // The animation runs inside a drag, so each frame moves the offset through the same
        // clamping as a finger. The finally block clears the target and the running flag even when
        // the animation is cancelled.
        draggableState.drag {
            var prevValue = absoluteOffset.floatValue
            animationTarget.value = target
            isAnimationRunning = true
            try {
                // Only the difference since the last frame is applied. For example, frames at 10
                // and then 25 from a start of 0 apply deltas of 10 and 15.
                Animatable(prevValue).animateTo(target, spec) {
                    dragBy(value - prevValue)
                    prevValue = value
                }
            } finally {
                animationTarget.value = null
                isAnimationRunning = false
            }
        }
    }

    /** Ends the value on the anchor the offset stopped at, or keeps the current one. */
    fun settleOn(anchors: Map<Float, T>) {
        // The unclamped absoluteOffset is matched with a tolerance of half a pixel. For example,
        // with anchors at 0 and 300, an end at 299.7 selects the value at 300, and an end at 150
        // keeps the current value.
        val endOffset = absoluteOffset.floatValue
        currentValue = anchors.filterKeys { abs(it - endOffset) < 0.5f }.values.firstOrNull() ?: currentValue
    }

    suspend fun animateTo(targetValue: T, anim: AnimationSpec<Float> = animationSpec) {
        // Because anchorsFlow emits once, the collector runs a single time. It suspends until a
        // non-empty anchor map exists.
        anchorsFlow.collect(SettleCollector(targetValue, this, anim))
    }

    suspend fun performFling(velocity: Float) {
        anchorsFlow.collect(SwipeCollector(this, velocity) as FlowCollector<Map<Float, T>>)
    }
}

/** Animates the state to the anchor of [target], then takes the value of the anchor reached. */
class SettleCollector<T>(
    private val target: T,
    private val state: SwipeableState2<T>,
    private val animationSpec: AnimationSpec<Float>,
) : FlowCollector<Map<Float, T>> {
    /**
     * This throws if the target has no anchor. The finally block still settles, so currentValue
     * matches where the offset stopped, even after a cancelled animation.
     */
    override suspend fun emit(value: Map<Float, T>) {
        try {
            val targetOffset = requireNotNull(SwipeCalculations.getOffset(target, value)) {
                "The target value must have an associated anchor."
            }
            state.animateInternalToOffset(targetOffset, animationSpec)
        } finally {
            state.settleOn(value)
        }
    }
}

object SwipeCalculations {
    /** The offset of the anchor holding [value], or null. */
    @JvmStatic
    fun <T> getOffset(value: T, anchors: Map<Float, T>): Float? =
        anchors.entries.firstOrNull { it.value == value }?.key

    /**
     * The anchor a drag released at [offset] settles on. A fling at least as fast as
     * [velocityThreshold] goes to the next anchor in its direction; otherwise the threshold
     * between the two anchors around the offset decides.
     */
    @JvmStatic
    fun computeTarget(
        offset: Float,
        lastValue: Float,
        anchors: Set<Float>,
        thresholds: (Float, Float) -> Float,
        velocity: Float,
        velocityThreshold: Float,
    ): Float {
        // Example: anchors at 0 and 300, last value 0, offset 100, threshold 150, velocity limit
        // 400. A velocity of 50 gives 0, because 100 is below 150. A velocity of 500 gives 300.
        val bounds = findBounds(offset, anchors)
        return when (bounds.size) {
            // With no anchors the last value is returned. With one bound (the offset is on an
            // anchor or past the outermost one) that anchor is returned.
            0 -> lastValue
            1 -> bounds[0]
            else -> {
                val lower = bounds[0]
                val upper = bounds[1]
                // A last value at or below the offset means the offset moved up, toward upper. The
                // thresholds function is then given the anchors in the order of travel.
                if (lastValue <= offset) {
                    if (velocity >= velocityThreshold) upper
                    else if (offset < thresholds(lower, upper)) lower else upper
                } else {
                    if (velocity <= -velocityThreshold) lower
                    else if (offset > thresholds(upper, lower)) upper else lower
                }
            }
        }
    }

    private fun findBounds(offset: Float, anchors: Set<Float>): List<Float> {
        // a is the nearest anchor at or below the offset and b the nearest at or above, each
        // allowing 0.001 of tolerance. For example, with anchors at 0 and 300, an offset of -20
        // yields only 0.
        val a = anchors.filter { it <= offset + 0.001 }.maxOrNull()
        val b = anchors.filter { it >= offset - 0.001 }.minOrNull()
        return when {
            a == null -> listOfNotNull(b)
            b == null -> listOf(a)
            a == b -> listOf(a)
            else -> listOf(a, b)
        }
    }
}

/** Horizontal swipe between [anchors]; [velocityThreshold] is in px per second. */
fun <T> Modifier.swipeable(
    state: SwipeableState2<T>,
    anchors: Map<Float, T>,
    enabled: Boolean = true,
    reverseDirection: Boolean = false,
    thresholds: (from: T, to: T) -> ThresholdCalculator,
    velocityThreshold: Float,
): Modifier = composed {
    // The density is read at composition and captured by the thresholds function below.
    val density = LocalDensity.current
    // Anchors must already cover currentValue at the first composition, or ensureInit throws.
    state.ensureInit(anchors)
    // The effect reruns whenever the anchor map or the state changes. It reads the old anchors
    // before replacing them, so processNewAnchors can compare the two.
    LaunchedEffect(anchors, state) {
        val oldAnchors = state.anchors
        state.anchors = anchors
        // Threshold offsets are mapped back to values with getValue. This works because
        // computeTarget passes only anchor offsets found by findBounds.
        state.thresholds.value = { a, b ->
            thresholds(anchors.getValue(a), anchors.getValue(b)).computeThreshold(density, a, b)
        }
        state.velocityThreshold.value = velocityThreshold
        state.processNewAnchors(oldAnchors, anchors)
    }
    // While an animation runs, startDragImmediately lets a touch catch the drawer at once. Each
    // release launches a fling with its velocity.
    Modifier.draggable(
        state = state.draggableState,
        orientation = Orientation.Horizontal,
        enabled = enabled,
        reverseDirection = reverseDirection,
        startDragImmediately = state.isAnimationRunning,
        onDragStopped = { velocity -> launch { state.performFling(velocity) } },
    )
}

/** Closes the drawer, suspending until it has settled. */
suspend fun SwipeStateHolder.close() = snapToClosed()

/** Opens the drawer, suspending until it has settled. */
suspend fun SwipeStateHolder.open() {
    // Runs through animateTo, so it waits until anchors exist before opening.
    state.animateTo(SwipeValue.Open, DrawerAnimationSpec)
}

/**
 * Delegates to close, for callers that take a plain function with the holder as argument.
 */
suspend fun snapToClosedCoroutine(holder: SwipeStateHolder) = holder.close()

/** 0 = the drawer's pane title, 1 = the scrim's description. */
@Composable
internal fun getString(id: Int): String =
    stringResource(if (id == 0) R.string.navigation_menu else R.string.close_drawer)
