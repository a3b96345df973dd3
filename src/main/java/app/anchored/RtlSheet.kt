/*
 * Lays out content in a Row while forcing the layout direction to right-to-left. Start arrangement
 * and relative placement therefore begin at the right edge. The caller's modifier, arrangement and
 * alignment pass straight through to the Row.
 */
package app.anchored

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

@Composable
fun RtlSheet(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    content: @Composable RowScope.() -> Unit,
) = CompositionLocalProvider(
    LocalLayoutDirection provides LayoutDirection.Rtl
) {
    // Everything composed inside, including the content's own children, reads Rtl from
    // LocalLayoutDirection, so their relative offsets and paddings mirror as well.
    Row(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
        content = { content() }
    )
}
