/*
 * Draws a material3 icon button whose drawable resource is painted in one tint colour and has no
 * spoken label.
 */
package anchored

import androidx.annotation.DrawableRes
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/** An icon button: [icon] drawn in [tint]. */
@Composable
fun TintedIconButton(@DrawableRes icon: Int, tint: Color, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        // With a null contentDescription, screen readers announce no label for the icon.
        Icon(painter = painterResource(icon), contentDescription = null, tint = tint)
    }
}
