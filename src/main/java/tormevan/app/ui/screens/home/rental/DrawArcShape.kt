/*
 * Draws a stroked path of two straight segments from the left edge to a point at the horizontal
 * center and on to the right edge. It uses the hint text color and round caps. The values come
 * from ArcShapeBuilder, where radius is the y of both edge points and sweepAngle is used as the y
 * of the center point, not as an angle.
 */
package tormevan.app.ui.screens.home.rental

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import app.theme.AppColors

internal class DrawArcShape(
    private val strokeWidth: Float,
    private val radius: Float,
    private val center: Float,
    private val sweepAngle: Float,
) : (DrawScope) -> Unit {
    override fun invoke(obj: DrawScope) {
        // Line from the left edge to the peak and back out to the right edge
        val path = Path().apply {
            moveTo(0f, radius)
            lineTo(center, sweepAngle)
            lineTo(center, sweepAngle)
            lineTo(obj.size.width, radius)
        }
        // Round caps soften the joins and both ends of the stroke.
        obj.drawPath(path, AppColors.textHint, style = Stroke(width = strokeWidth, cap = StrokeCap.Round))
    }
}
