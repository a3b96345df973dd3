package app.theme

import androidx.compose.ui.graphics.Color

/** The theme's primary color, under the name the rate-ride screen reads. */
val ThemeColorStates.primary: Color get() = primaryColor
