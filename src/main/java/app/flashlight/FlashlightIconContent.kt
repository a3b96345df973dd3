/*
 * Draws the flashlight button face: a 45 dp circle whose translucent fill and icon tint swap
 * between black and white with the flashlight state.
 */
package app.flashlight

import androidx.compose.foundation.background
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
import yoio.app.R

/**
 * The fill is 20% alpha over the clipped circle, so on gives a faint white disc with a black icon,
 * and off gives a faint black disc with a white icon.
 */
@Composable
internal fun FlashlightIconContent(flashlightOn: Boolean) {
    // Outer box with circle background
    val modifier = Modifier
        .size(45.dp)
        .clip(CircleShape)
        .background(
            (if (flashlightOn) Color.White
            else Color.Black).copy(alpha = 0.2f)
        )

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // Inner Icon
        Icon(
            painter = painterResource(id = R.drawable.flashlight_ic),
            contentDescription = null,
            tint = if (flashlightOn) Color.Black
                else Color.White
        )
    }
}
