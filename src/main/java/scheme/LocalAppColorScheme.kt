package scheme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.theme.LocalAppColors

/** The theme's button colours as the rental sheet reads them: the brand colour and the colour on it. */
object LocalAppColorScheme {
    val current: AppColorScheme
        @Composable
        @ReadOnlyComposable
        get() = LocalAppColors.current.let { AppColorScheme(it.primaryColor, it.secondaryColor) }
}

class AppColorScheme(val primary: Color, val onPrimary: Color)
