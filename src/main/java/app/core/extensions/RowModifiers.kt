package app.core.extensions

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.modifiers.coloredShadow

/** A row's container: the full width it is given. */
fun Modifier.rowContainer(): Modifier = fillMaxWidth()

/** A shadow of [color] at [alpha] blurred by [radius] around rounded corners of [radius] (API 28+). */
fun softShadow(color: Color, alpha: Float, radius: Dp): Modifier = Modifier.coloredShadow(color, alpha, radius, radius, 0.dp)
