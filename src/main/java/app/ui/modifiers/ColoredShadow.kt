package app.ui.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp

/**
 * Draws a shadow of [color] at [alpha] behind the content: a rounded rectangle of [borderRadius]
 * blurred by [shadowRadius] and moved by [offsetY]/[offsetX] (the platform's shadow layer, API 28+).
 */
fun Modifier.coloredShadow(color: Color, alpha: Float, borderRadius: Dp, shadowRadius: Dp, offsetY: Dp, offsetX: Dp = Dp(0f)) =
    drawBehind {
        val shadowColor = color.copy(alpha = alpha).toArgb()
        val transparent = color.copy(alpha = 0f).toArgb()
        drawIntoCanvas {
            val paint = Paint()
            val frameworkPaint = paint.asFrameworkPaint()
            frameworkPaint.color = transparent
            frameworkPaint.setShadowLayer(shadowRadius.toPx(), offsetX.toPx(), offsetY.toPx(), shadowColor)
            it.drawRoundRect(0f, 0f, size.width, size.height, borderRadius.toPx(), borderRadius.toPx(), paint)
        }
    }
