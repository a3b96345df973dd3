/*
 * Draws a 45 dp circular flashlight icon whose tint and translucent backdrop switch between two
 * colours from w2.z_2 depending on enabled.
 */
package zu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import yoio.app.R

class FlashlightButtonContent(
    private val enabled: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // clip comes before background so the fill is confined to the circle; reversing them would
        // paint a square.
        Box(
            modifier = Modifier
                .size(45.dp)
                .clip(CircleShape)
                // Translucent backdrop in the colour opposite to the icon tint
                .background((if (enabled) w2.z_2.e else w2.z_2.b).copy(alpha = 0.2f)),
            contentAlignment = Alignment.Center,
        ) {
            // A null contentDescription makes accessibility services treat the icon as decorative.
            Icon(
                painterResource(id = R.drawable.flashlight_ic),
                contentDescription = null,
                tint = if (enabled) {
                    // Enabled gives a b-tinted icon over e at 20% alpha, and disabled reverses the
                    // pair.
                    w2.z_2.b
                } else {
                    w2.z_2.e
                }
            )
        }
    }
}
