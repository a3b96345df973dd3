/*
 * Lays out a menu item's content at least at button minimum size, and shows a loading indicator
 * when hideMenuIndicator is set. In inline mode the content is centered and turned transparent
 * while a 32 dp indicator is drawn in the same Box. Otherwise the content is start-aligned in a
 * Row, with a 24 dp indicator placed after it.
 */
package app.anchored

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material.ButtonDefaults

@Composable
fun DragItemContent(
    isInlineMode: Boolean,
    contentPadding: PaddingValues,
    isItemEmpty: Boolean,
    hideMenuIndicator: Boolean,
    menuIndicatorColor: Color,
    innerContent: @Composable BoxScope.() -> Unit
) {
    val modifier = Modifier
        .defaultMinSize(ButtonDefaults.MinWidth, ButtonDefaults.MinHeight)
        .padding(contentPadding)
        .then(if (isItemEmpty) Modifier else Modifier.padding(start = 8.dp, end = 8.dp).widthIn(min = 48.dp).heightIn(min = 32.dp))
    Box(modifier, contentAlignment = if (isInlineMode) Alignment.Center else Alignment.CenterStart) {
        if (isInlineMode) {
            // Content stays in place (invisible) while the indicator is shown on top of it
            Box(Modifier.alpha(if (hideMenuIndicator) 0f else 1f)) {
                innerContent()
            }
            // Drawn after the transparent content, so it sits over it; the Box keeps the content's
            // size.
            if (hideMenuIndicator) {
                LoadingIndicator(32.dp, menuIndicatorColor)
            }
        } else {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box {
                    innerContent()
                }
                if (hideMenuIndicator) {
                    // In row mode the content stays visible and the row grows by the indicator
                    // plus a 12 dp gap.
                    LoadingIndicator(24.dp, menuIndicatorColor, Modifier.padding(start = 12.dp))
                }
            }
        }
    }
}
