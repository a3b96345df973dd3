/*
 * Resolves the anchor value the swipe state is heading toward. A pending value wins; otherwise the
 * offset is compared with the current anchor's offset, and the closest anchor in that direction is
 * chosen.
 */
package app.anchored

public class NearestAnchorLambda(public val state: SwipeableState<Any>): Function0<Any?> {
    override fun invoke(): Any? {
        val state = state
        var value = state.pendingValue.value
        // The value is only derived from the offset when nothing is pending.
        if (value == null) {
            val offsetVal = state.offset

            var result: Any
            // An unset (NaN) offset falls back to the current value.
            if (offsetVal.isNaN()) {
                result = state.currentValue
            } else {
                val current = state.currentValue
                val anchors = state.anchors
                val currentOffset = anchors.offsetOf(current)

                var resolved = current
                // If the offset sits exactly on the current anchor, or that anchor's offset is
                // NaN, the current value stands.
                if (currentOffset != offsetVal && !currentOffset.isNaN()) {
                    var next: Any? = null
                    // The boolean sets the search direction. For example, a current anchor at 0
                    // with offset 40 searches upward (true).
                    if (currentOffset < offsetVal) {
                        // Swiping from lower to upper (positive).
                        next =
                            anchors.findClosestAnchor(offsetVal, true)

                        if (next != null) {
                            // A found anchor is returned at once, bypassing the assignment to
                            // value below.
                            return next
                        }
                        // If no anchor lies in that direction, the current value is kept.
                        resolved = current
                    } else {
                        // Swiping from upper to lower (negative).
                        next =
                            anchors.findClosestAnchor(offsetVal, false)

                        if (next != null) {
                            return next
                        }
                        resolved = current
                    }
                }
                result = resolved
            }

            value = result

        }
        return value
    }
}
