@file:Suppress("DEPRECATION_ERROR") // RippleTheme is kept on purpose

package app.theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Ripple theme of one packed color; the same borderWidth is used as all four ripple alphas.
 * The color stays a packed long so the Java instances can pass ColorKt.Color(...) values.
 */
open class ColorBorderProvider(
    @JvmField val color: Long,
    @JvmField val borderWidth: Float,
) : RippleTheme {
    @Composable
    override fun defaultColor(): Color = Color(color.toULong())

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleAlpha(borderWidth, borderWidth, borderWidth, borderWidth)
}

/** The app's ripple theme. */
val AppRippleTheme: RippleTheme get() = EmphasizedColorBorder.instance

/** A ripple theme of the given color, with alpha used for every interaction. */
fun AppRippleTheme(color: Color, alpha: Float): RippleTheme = ColorBorderProvider(color.value.toLong(), alpha)
