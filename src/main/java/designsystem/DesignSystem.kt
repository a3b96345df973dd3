package designsystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.AppTheme

/** Colours of the taxi home's controls, from the app theme. */
object DesignSystem {
    class Colors(val searchButtonBackground: Color, val searchButtonText: Color)

    val colors: Colors
        @Composable
        get() = Colors(AppTheme.colors.getPrimaryColor(), Color.White)
}
