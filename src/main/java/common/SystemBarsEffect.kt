package common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.base.Scrim

/** = [Scrim] with a white bar and dark icons (the light screens' bars). */
@Composable
fun SystemBarsEffect() = Scrim(Color.White, true)
