package app.anchored

import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.snapshots.Snapshot
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A released SwipeableState settles on the next anchor once the drag passed half the distance to
 * it or the release was fast enough, and otherwise returns to the anchor it started from.
 */
@RunWith(RobolectricTestRunner::class)
class AnchoredSettleTest {
    // Every frame is 16 ms after the last, so animations run to their end at once.
    private val clock = object : MonotonicFrameClock {
        var time = 0L
        override suspend fun <R> withFrameNanos(onFrame: (frameTimeNanos: Long) -> R): R = onFrame(16_000_000L * ++time)
    }

    // In a snapshot of its own, so that no write reaches the global state that later Compose tests wait on.
    private fun settledAfter(drag: Float, velocity: Float): Pair<String, Float> = Snapshot.takeMutableSnapshot().run {
        try { enter { settle(drag, velocity) } } finally { dispose() }
    }

    private fun settle(drag: Float, velocity: Float): Pair<String, Float> = runBlocking(clock) {
        val state = SwipeableState("Collapsed", { distance -> distance * 0.5f }, { 125f })
        state.updateAnchors(mapOf("Collapsed" to 0f, "Expanded" to 100f))
        state.draggableState.dispatchRawDelta(drag)
        state.settle(velocity)
        state.currentValue to state.offset
    }

    @Test
    fun settlesOnTheNearestAnchorOrTheFlingDirection() {
        assertEquals("Expanded" to 100f, settledAfter(60f, 0f))
        assertEquals("Collapsed" to 0f, settledAfter(40f, 0f))
        assertEquals("Expanded" to 100f, settledAfter(20f, 500f))
        assertEquals("Collapsed" to 0f, settledAfter(20f, 100f))
    }
}
