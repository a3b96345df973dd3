package palette

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.theme.LocalAppColors

/** The map screen's colour roles: buttons, the active-filter highlight and the floating menu. */
class MapPalette(
    val buttonBackground: Color,
    val buttonContent: Color,
    val highlight: Color,
    val menuBackground: Color,
    val onSurface: Color,
)

/** Read as `LocalPalette.current`: the roles taken from the nearest AppTheme's colours. */
object LocalPalette {
    val current: MapPalette
        @Composable
        @ReadOnlyComposable
        get() = LocalAppColors.current.let {
            MapPalette(
                buttonBackground = it.primary,
                buttonContent = it.onPrimary,
                highlight = it.primary,
                menuBackground = it.surface,
                onSurface = it.content,
            )
        }
}
