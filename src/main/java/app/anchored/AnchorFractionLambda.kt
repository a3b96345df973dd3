/*
 * Measures how far the swipe offset has travelled from the current value's anchor toward the
 * anchor of offsetValue, as a fraction between 0 and 1.
 */
package app.anchored

import kotlin.math.abs

public class AnchorFractionLambda(
    public val state: SwipeableState<Any>
): Function0<Float> {
    override fun invoke(): Float {
        return run {
            val fromAnchor = state.anchors.offsetOf(state.currentValue)
            val toAnchor = state.anchors.offsetOf(state.offsetValue.value)
            val distance = toAnchor - fromAnchor
            val absDistance = abs(distance)
            // If both anchors coincide or the distance is NaN, progress counts as complete and 1
            // is returned.
            if (absDistance.isNaN() || absDistance <= 1e-6f) 1f
            else {
                val fraction = (state.requireOffset() - fromAnchor) / distance
                // Results within 1e-6 of either end snap to it, and negatives become 0. For
                // example, offset 30 between anchors 0 and 100 gives 0.3.
                if (fraction < 1e-6f) 0f else if (fraction > 1f - 1e-6f) 1f else fraction
            }
        }
    }
}
