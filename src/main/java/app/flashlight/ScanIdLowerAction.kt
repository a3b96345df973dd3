/*
 * Draws a 45 dp round tap target that centres the icon it is given and calls onClick when tapped.
 */
package app.flashlight

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/** A round action of the screen (close, flashlight, switch camera). */
@Composable
fun ScanIdLowerAction(content: @Composable () -> Unit, onClick: () -> Unit) {
    // clip comes before clickable, so the press ripple is drawn inside the circle rather than the
    // square box.
    Box(modifier = Modifier.size(45.dp).clip(CircleShape).clickable(onClick = onClick), contentAlignment = Alignment.Center) {
        content()
    }
}
