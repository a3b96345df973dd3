package app.theme

import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable

@Composable
fun ThemeWrapper(
    typography: Typography,
    content: @Composable () -> Unit,
) {
    // The typography's h5 style becomes the ambient text style for everything inside content.
    ProvideTextStyle(typography.h5) { ContentWrapper(content) }
}
