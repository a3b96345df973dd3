/*
 * Draws the label on one line. Each time its size changes, it writes its measured pixel width into
 * the shared scrollState. A sibling caption reads that value to size itself to the remaining
 * space.
 */
package app.checkout.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.anchored.AppText as Text
import app.theme.AppColors

@Composable
internal fun LabelTextContent(
    scrollState: MutableIntState,
    label: String,
) {
    // Keyed on scrollState, so one listener object is kept across recompositions. onSizeChanged
    // therefore receives the same callback instead of a new one on each pass.
    val onTextLayout = remember(scrollState) { ScrollOffsetListener(scrollState) }

    Text(
        text = label,
        color = AppColors.textHint,
        fontSize = 14.sp,
        fontWeight = FontWeight.W500,
        lineHeight = 19.sp,
        maxLines = 1,
        modifier = Modifier.onSizeChanged(onTextLayout),
    )
}
