package app.theme

import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable

@Composable
fun ThemeWrapper(
    typography: Typography,
    content: @Composable () -> Unit,
) {
    // The typography's e style becomes the ambient text style for everything inside content.
    ProvideTextStyle(typography.e) { ContentWrapper(content) }
}
