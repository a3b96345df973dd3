package app.anchored

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import kotlin.math.abs
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** The same state under the name the anchored-drag body uses. */
typealias AnchoredDraggableState<T> = SwipeableState<T>

/** An [OffsetSink] used as the drag scope: moves the offset and records the last velocity. */
fun OffsetSink.moveTo(newOffset: Float, lastKnownVelocity: Float = 0f) = update(newOffset, lastKnownVelocity)

/**
 * State of content dragged between anchors (the foundation's AnchoredDraggableState): the offset
 * follows drags, and [settle] animates it to an anchor chosen by velocity and position thresholds.
 * The offset is NaN until [updateAnchors] gives the first anchors.
 */
@Suppress("UNCHECKED_CAST")
class SwipeableState<T>(
    initialValue: T,
    val positionalThreshold: (totalDistance: Float) -> Float,
    val velocityThreshold: () -> Float,
    val animationSpec: AnimationSpec<Float> = SwipeDefaults.defaultOffset,
    val confirmValueChange: (T) -> Boolean = { true }
) {
    var anchors: AnchorSet<T> by mutableStateOf(MapAnchorSet(emptyMap()))
        private set
    val anchorSet: AnchorSet<T> get() = anchors

    var currentValue: T by mutableStateOf(initialValue)
        private set

    @JvmField val offsetState: MutableFloatState = mutableFloatStateOf(Float.NaN)
    val offset: Float get() = offsetState.floatValue

    /** Velocity passed with the last move. */
    @JvmField val fractionState: MutableFloatState = mutableFloatStateOf(0f)

    /** Value an animation is heading to; null when none runs. */
    val pendingValue: MutableState<T?> = mutableStateOf(null)

    /** Nearest anchor in the direction of travel, without thresholds. */
    val offsetValue: State<T> = derivedStateOf { NearestAnchorLambda(this as SwipeableState<Any>)() as T }

    /** 0..1 of the way from [currentValue] to [offsetValue]. */
    val progress: Float by derivedStateOf(AnchorFractionLambda(this as SwipeableState<Any>))

    /** Value the state would settle to if released now without velocity. */
    val targetValue: T by derivedStateOf {
        pendingValue.value ?: if (offset.isNaN()) currentValue else computeTarget(offset, currentValue, 0f)
    }

    val isAnimationRunning: Boolean get() = pendingValue.value != null

    val animator: AnchorOffsetUpdater = AnchorOffsetUpdater(this as SwipeableState<Any>)
    val anchoredDragScope: OffsetSink get() = animator
    val draggableState: DraggableStateAdapter = DraggableStateAdapter(this as SwipeableState<Any>)

    private val dragMutex = MutatorMutex()

    /** Counts calls to [anchoredDragToTarget]; only the latest one clears [pendingValue]. */
    private var pendingId = 0

    fun requireOffset(): Float {
        check(!offset.isNaN()) { "The offset was read before being initialized." }
        return offset
    }

    /** Offset after adding [delta], kept between the first and the last anchor. */
    fun offsetWithDelta(delta: Float): Float =
        ((if (offset.isNaN()) 0f else offset) + delta).coerceIn(anchors.minAnchor, anchors.maxAnchor)

    fun dispatchRawDelta(delta: Float) {
        animator.update(offsetWithDelta(delta), 0f)
    }

    /**
     * Sets new anchors and moves to the anchor nearest the current offset; while a drag runs, that
     * anchor becomes its target instead.
     */
    fun updateAnchors(newAnchors: Map<T, Float>) {
        val set = MapAnchorSet(newAnchors)
        if (anchors != set) {
            anchors = set
            val target = if (!offset.isNaN()) closestAnchor(offset) ?: targetValue else targetValue
            val snapped = dragMutex.tryMutate {
                val targetOffset = anchors.offsetOf(target)
                if (!targetOffset.isNaN()) {
                    animator.update(targetOffset, 0f)
                    pendingValue.value = null
                }
                currentValue = target
            }
            if (!snapped) pendingValue.value = target
        }
    }

    /**
     * Runs [block] with the drag scope, restarted on new anchors. Afterwards the current value
     * becomes the anchor the offset rests on (within half a pixel), if confirmed.
     */
    suspend fun anchoredDrag(
        dragPriority: MutatePriority = MutatePriority.Default,
        block: suspend AnchorOffsetUpdater.(anchors: AnchorSet<T>) -> Unit
    ) {
        try {
            dragMutex.mutate(dragPriority) { AnchoredDragCoroutine(this, block) }
        } finally {
            val closest = closestAnchor(offset)
            if (closest != null && abs(offset - anchors.offsetOf(closest)) <= 0.5f && confirmValueChange(closest)) {
                currentValue = closest
            }
        }
    }

    suspend fun dragTo(dragPriority: MutatePriority, block: suspend (AnchorOffsetUpdater, AnchorSet<T>) -> Unit) =
        anchoredDrag(dragPriority, block)

    /** Runs [block] like [anchoredDrag] while [targetValue] is the value being headed to. */
    suspend fun anchoredDragToTarget(
        targetValue: T,
        dragPriority: MutatePriority = MutatePriority.Default,
        block: suspend AnchorOffsetUpdater.(anchors: AnchorSet<T>, targetValue: T) -> Unit
    ) {
        if (!anchors.hasAnchor(targetValue)) {
            if (confirmValueChange(targetValue)) currentValue = targetValue
            return
        }
        val id = ++pendingId
        pendingValue.value = targetValue
        try {
            anchoredDrag(dragPriority) { latestAnchors -> this.block(latestAnchors, targetValue) }
        } finally {
            if (pendingId == id) pendingValue.value = null
        }
    }

    /** Animates the offset to [target]'s anchor, starting at [velocity]. */
    suspend fun animateTo(target: T, velocity: Float = fractionState.floatValue) =
        anchoredDragToTarget(target) { latestAnchors, targetValue ->
            val targetOffset = latestAnchors.offsetOf(targetValue)
            if (!targetOffset.isNaN()) {
                animate(if (offset.isNaN()) 0f else offset, targetOffset, velocity, animationSpec) { value, v ->
                    update(value, v)
                }
            }
        }

    /** Settles to the anchor the thresholds pick for the release [velocity]; an unconfirmed one keeps the current value. */
    suspend fun settle(velocity: Float) {
        val previousValue = currentValue
        val target = computeTarget(requireOffset(), previousValue, velocity)
        animateTo(if (confirmValueChange(target)) target else previousValue, velocity)
    }

    suspend fun settleAfterDrag(velocity: Float) = settle(velocity)

    private fun closestAnchor(position: Float): T? {
        val up = anchors.findClosestAnchor(position, true) ?: return null
        val down = anchors.findClosestAnchor(position, false) ?: return up
        return if (abs(anchors.offsetOf(up) - position) <= abs(position - anchors.offsetOf(down))) up else down
    }

    /**
     * A fast enough release goes to the next anchor in its direction; a slower one only once the
     * offset passed the positional threshold of the distance to that anchor.
     */
    private fun computeTarget(offset: Float, currentValue: T, velocity: Float): T {
        val currentAnchorPosition = anchors.offsetOf(currentValue)
        val velocityThresholdPx = velocityThreshold()
        return if (currentAnchorPosition == offset || currentAnchorPosition.isNaN()) {
            currentValue
        } else if (currentAnchorPosition < offset) {
            val upper = anchors.findClosestAnchor(offset, true)!!
            if (velocity >= velocityThresholdPx) {
                upper
            } else {
                val distance = abs(anchors.offsetOf(upper) - currentAnchorPosition)
                val absoluteThreshold = abs(currentAnchorPosition + abs(positionalThreshold(distance)))
                if (offset < absoluteThreshold) currentValue else upper
            }
        } else {
            val lower = anchors.findClosestAnchor(offset, false)!!
            if (velocity <= -velocityThresholdPx) {
                lower
            } else {
                val distance = abs(currentAnchorPosition - anchors.offsetOf(lower))
                val absoluteThreshold = abs(currentAnchorPosition - abs(positionalThreshold(distance)))
                if (offset < 0) {
                    if (abs(offset) < absoluteThreshold) currentValue else lower
                } else {
                    if (offset > absoluteThreshold) currentValue else lower
                }
            }
        }
    }
}

/** Anchors from a value-to-offset map; the closest anchor search prefers the given direction. */
private data class MapAnchorSet<T>(private val map: Map<T, Float>) : AnchorSet<T> {
    override fun anchorAt(offset: Float): T? = map.entries.firstOrNull { it.value == offset }?.key

    override fun findClosestAnchor(offset: Float, searchUpward: Boolean): T? =
        map.entries.minByOrNull { (_, anchor) ->
            val delta = if (searchUpward) anchor - offset else offset - anchor
            if (delta < 0) Float.POSITIVE_INFINITY else delta
        }?.key

    override fun offsetOf(anchor: T): Float = map[anchor] ?: Float.NaN

    override fun hasAnchor(anchor: T): Boolean = anchor in map

    override fun getMinAnchor(): Float = map.values.minOrNull() ?: Float.NaN

    override fun getMaxAnchor(): Float = map.values.maxOrNull() ?: Float.NaN

    override fun getSize(): Int = map.size
}
