package style

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.theme.LocalAppColors
import app.theme.ThemeColorStates

/** The nearest AppTheme's colours (content, surface, ...). */
@Composable
@ReadOnlyComposable
fun appColors(): ThemeColorStates = LocalAppColors.current
