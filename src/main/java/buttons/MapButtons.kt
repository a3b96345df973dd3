/*
 * Two round-edged composables that float over the map: an icon button that can show a loading
 * state, and a pill that lays out whatever content the caller gives it in a centred row. Both clip
 * to CircleShape before painting, so the fill and the tap area follow the round shape.
 */
package buttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** A round 44 dp button over the map with one icon; while [isLoading] it shows progress and ignores taps. */
@Composable
fun MapIconButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    @DrawableRes icon: Int,
    iconColor: Color,
    backgroundColor: Color,
    isLoading: Boolean = false,
) {
    // The clip comes before background and clickable, so both the fill and the tap ripple stay
    // inside the circle; the caller's modifier goes first, so its padding or alignment applies
    // outside the 44 dp circle.
    Box(
        modifier.size(44.dp).clip(CircleShape).background(backgroundColor).clickable(enabled = !isLoading, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        if (isLoading) {
            // The spinner takes the icon's colour and stays at 20 dp, inside the 44 dp circle the
            // icon would fill.
            CircularProgressIndicator(Modifier.size(20.dp), color = iconColor, strokeWidth = 2.dp)
        } else {
            Icon(painterResource(icon), contentDescription = null, tint = iconColor)
        }
    }
}

/** A 44 dp high pill over the map holding [content] in a row. */
@Composable
fun MapTextButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    contentColor: Color,
    backgroundColor: Color,
    content: @Composable RowScope.() -> Unit,
) {
    // Padding comes after clickable, so the 14 dp side margins are tappable too; CircleShape on a
    // 44 dp high row gives fully round ends.
    Row(
        modifier.height(44.dp).clip(CircleShape).background(backgroundColor).clickable(onClick = onClick).padding(horizontal = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
    ) {
        content()
    }
}
