/*
 * Shows one line of hint-colored caption text. Its width may not exceed containerHeight minus
 * itemHeight, with both read as dp. ScrollableCaptionContent passes in the available row width and
 * the measured title width, so the caption gets only the room the title leaves.
 */
package app.checkout.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.anchored.AppText as Text
import app.theme.AppColors

@Composable
internal fun CaptionText(
    containerHeight: Float,
    itemHeight: Float,
    text: String,
) {
    // Example: 200 minus 120 caps the text at 80dp. The 5dp end padding falls inside that cap,
    // leaving 75dp for glyphs.
    Text(
        text = text,
        modifier = Modifier
            .widthIn(max = (containerHeight - itemHeight).dp)
            .padding(end = 5.dp),
        color = AppColors.textHint,
        fontSize = 14.sp,
        fontWeight = FontWeight.W500,
        lineHeight = 19.sp,
        maxLines = 1,
    )
}
