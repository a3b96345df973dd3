package common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.base.Scrim

/** The system bars in this colour, with dark icons when [darkStatusBar] (see [Scrim]). */
@Composable
fun Color.ScrimWithCallbacks(darkStatusBar: Boolean) = Scrim(this, darkStatusBar)
