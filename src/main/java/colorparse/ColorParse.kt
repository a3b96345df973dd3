package colorparse

import androidx.compose.ui.graphics.Color

/**
 * The colour of a settings value, hex without '#' ("21C378" or "FF21C378"); [default] when the
 * value is absent.
 */
fun parseColor(default: Color, value: String?): Color {
    if (value == null) return default
    return Color(android.graphics.Color.parseColor("#$value"))
}
