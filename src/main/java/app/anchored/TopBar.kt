/*
 * Lays out a fixed-height bar as one Box, with the back button at the start edge and the title
 * centred across the full width. The bar's height is reused as the title's side padding, which
 * keeps the text clear of the button.
 */
package app.anchored

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Height of [TopBar]. */
val TopBarHeight: Dp = 56.dp

/** A screen's top bar: a back arrow that calls [onBack] and the centred [title]. */
@Composable
fun TopBar(title: String, onBack: () -> Unit) {
    // Children are placed by their own align modifiers inside this full-width 56 dp box, not in a
    // row.
    Box(modifier = Modifier.fillMaxWidth().height(TopBarHeight)) {
        IconButton(onClick = onBack, modifier = Modifier.align(Alignment.CenterStart)) {
            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        // Padding equal to the bar height on both sides keeps the single-line title centred on the
        // whole bar while leaving the start edge to the button.
        AppText(
            text = title,
            modifier = Modifier.align(Alignment.Center).fillMaxWidth().padding(horizontal = TopBarHeight),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
    }
}
