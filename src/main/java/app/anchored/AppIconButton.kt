/*
 * Draws a clickable icon button from a Painter. The button clips to its shape, shows the current
 * indication through the given interaction source, and sizes the icon as a fraction of its own
 * height. The caller sets the button's size through modifier.
 */
package app.anchored

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/** An icon button: [painter] in [tint], [iconScale] of the button's height, inside [contentPadding]. */
@Composable
fun AppIconButton(
    painter: Painter,
    tint: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    iconScale: Float = 1f,
    shape: Shape = CircleShape,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // The clip comes before clickable, so the press indication is cut to the shape (a circle by
    // default). The padding comes after clickable, so contentPadding also responds to taps.
    Box(
        modifier = modifier
            .clip(shape)
            .clickable(interactionSource, LocalIndication.current, onClick = onClick)
            .padding(contentPadding),
        contentAlignment = Alignment.Center,
    ) {
        // The icon takes iconScale of the height the box gives it, and aspectRatio makes it
        // square. For example, a 48 dp high button with iconScale 0.5 draws a 24 by 24 dp icon.
        Icon(painter, contentDescription = null, modifier = Modifier.fillMaxHeight(iconScale).aspectRatio(1f), tint = tint)
    }
}
