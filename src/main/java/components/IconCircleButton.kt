/*
 * Draws a fixed 44 dp circle of colour holding one tinted drawable icon, with the whole circle as
 * the tap target.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** A round 44 dp button with one icon. */
@Composable
fun IconCircleButton(
    onClick: () -> Unit,
    iconRes: Int,
    backgroundColor: Color,
    iconColor: Color,
    modifier: Modifier = Modifier,
) {
    // The clip comes before background and clickable, so the fill and the ripple are both round;
    // the caller's modifier comes first and wraps the circle from outside.
    Box(
        modifier = modifier
            .size(44.dp)
            .clip(CircleShape)
            .background(backgroundColor)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The drawable is tinted with iconColor, and it gets no content description, so
        // accessibility services read no label for the button.
        Icon(painter = painterResource(iconRes), contentDescription = null, tint = iconColor)
    }
}
