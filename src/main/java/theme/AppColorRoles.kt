package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.theme.AppColors
import app.theme.LocalAppColors

/** Colour roles of rows with an icon, a text and a signed value. */
class AppColorRoles(val icon: Color, val text: Color, val positive: Color, val negative: Color)

/** The roles from the nearest AppTheme's colours; a negative value shows in the danger red. */
@Composable
@ReadOnlyComposable
fun appColors(): AppColorRoles = LocalAppColors.current.let {
    AppColorRoles(icon = it.iconTint, text = it.primaryText, positive = it.primary, negative = AppColors.danger)
}
