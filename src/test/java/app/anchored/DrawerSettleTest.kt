package app.anchored

import androidx.compose.ui.unit.Density
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A released drawer settles on the anchor on the far side of the half-way threshold between
 * Closed (-360) and Open (0), from whichever anchor it started.
 */
class DrawerSettleTest {
    private fun holderAt(start: SwipeValue, offset: Float): SwipeStateHolder {
        val holder = SwipeStateHolder(start) { true }
        val state = holder.state
        state.anchors = mapOf(-360f to SwipeValue.Closed, 0f to SwipeValue.Open)
        state.thresholds.value = { from, to -> SwipeThreshold().computeThreshold(Density(1f), from, to) }
        state.offsetState.value = offset
        return holder
    }

    @Test
    fun settlesOnTheAnchorPastTheMidpoint() {
        assertEquals(SwipeValue.Open, holderAt(SwipeValue.Closed, -170f).currentValue())
        assertEquals(SwipeValue.Closed, holderAt(SwipeValue.Closed, -190f).currentValue())
        assertEquals(SwipeValue.Closed, holderAt(SwipeValue.Open, -190f).currentValue())
        assertEquals(SwipeValue.Open, holderAt(SwipeValue.Open, -170f).currentValue())
        assertEquals(SwipeValue.Closed, holderAt(SwipeValue.Open, -360f).currentValue())
    }
}
