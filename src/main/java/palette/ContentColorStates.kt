package palette

import androidx.compose.ui.graphics.Color

/**
 * The sixteen content colors of the rider settings, in the order RiderAppViewModel passes them.
 */
class ContentColorStates(
    val textPrimary: Color,
    val textSecondary: Color,
    val textTertiary: Color,
    val textDisabled: Color,
    val iconPrimary: Color,
    val iconSecondary: Color,
    val divider: Color,
    val border: Color,
    val card: Color,
    val overlay: Color,
    val button: Color,
    val buttonText: Color,
    val buttonSecondary: Color,
    val buttonSecondaryText: Color,
    val accent: Color,
    val warning: Color,
)
