package brand

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.theme.AppColors
import app.theme.LocalAppColors

/** The sidebar's brand colours: the sidebar background, the free-rides button and the slogan line. */
class BrandColors(
    val background: Color,
    val buttonBackground: Color,
    val buttonContent: Color,
    val sloganText: Color,
)

/** The brand colours of the nearest AppTheme, whose colours come from the settings. */
object LocalBrandColors {
    val current: BrandColors
        @Composable
        @ReadOnlyComposable
        get() = LocalAppColors.current.let {
            BrandColors(
                background = it.surface,
                buttonBackground = it.primary,
                buttonContent = it.onPrimary,
                sloganText = AppColors.textSecondary,
            )
        }
}
