/*
 * Builds the cached draw step for a thin line shape: it reads the drawing size, derives the edge
 * height and peak height from it, and registers a DrawArcShape to draw behind the content.
 */
package tormevan.app.ui.screens.home.rental

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult

internal class ArcShapeBuilder(
    private val startAngleRatio: Float,
    private val strokeWidth: Float,
) : (CacheDrawScope) -> DrawResult {
    override fun invoke(obj: CacheDrawScope): DrawResult {
        // Both edges sit at half the height, and the peak sits at height times startAngleRatio.
        // For a height of 20 and a ratio of 0 the peak is at y 0, giving an upward point. A ratio
        // of 0.5 gives y 10, a flat line. A ratio of 1 gives y 20, a downward point.
        val width = obj.size.width
        val drawArcShape = DrawArcShape(
            strokeWidth = strokeWidth,
            radius = obj.size.height / 2f,
            center = width / 2f,
            sweepAngle = obj.size.height * startAngleRatio,
        )
        // onDrawBehind draws the path beneath any content of the modified element.
        return obj.onDrawBehind(drawArcShape)
    }
}
