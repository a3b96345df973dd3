package common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.base.Scrim

/** = [Scrim]: the system bars in [color], with dark icons when [darkIcons]. */
@Composable
fun SystemBarsColor(color: Color, darkIcons: Boolean) = Scrim(color, darkIcons)
