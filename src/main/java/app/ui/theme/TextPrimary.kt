package app.ui.theme

import androidx.compose.ui.graphics.Color

/** The theme's primary text colour (app.theme). */
val TextPrimary: Color get() = app.theme.TextPrimary
