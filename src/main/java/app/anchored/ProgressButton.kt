/*
 * Draws a material icon button from a Painter in one tint colour, with no spoken label.
 */
package app.anchored

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/** An icon button in [tint] (a scheduled ride's cancel). */
@Composable
fun ProgressButton(onClick: () -> Unit, modifier: Modifier = Modifier, icon: Painter, tint: Color) {
    // The modifier is applied to the IconButton, so callers size and place the whole touch target.
    IconButton(onClick = onClick, modifier = modifier) {
        // A null contentDescription leaves the icon without a screen-reader label.
        Icon(painter = icon, contentDescription = null, tint = tint)
    }
}
