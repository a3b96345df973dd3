/*
 * Graphics-layer block that slides an item sideways by up to 8% of the list viewport width as
 * fraction falls from 1 to 0. Items outside the index range get no shift.
 */
package app.anchored

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.ui.graphics.GraphicsLayerScope

class SwipeOffsetLambda(
    private val index: Int,
    private val visibleRange: Float,
    private val layoutSize: LazyListLayoutInfo,
    private val fraction: Float,
    private val reverse: Boolean
) : (GraphicsLayerScope) -> Unit {
    // Shifts items in the visible range sideways by a share of the viewport width
    override fun invoke(scope: GraphicsLayerScope) {
        val offset =
            if (index >= 0 && index <= visibleRange.toInt()) {
                // The range check truncates visibleRange, so 3.7 allows indices 0..3. For example,
                // fraction 0.5 with a 1000 px viewport gives a shift of -40, which becomes +40
                // unless reverse is set.
                val shift = (1 - fraction) * layoutSize.viewportSize.width * -0.08f
                if (reverse) shift else -shift
            } else 0.0f
        scope.translationX = offset
    }
}
