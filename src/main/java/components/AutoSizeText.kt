/*
 * Draws a Text that shrinks itself after layout: each overflowing layout cuts a remembered scale,
 * and the new scale recomposes the text smaller.
 */
package components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

/** A text that shrinks its font (and line height) by a tenth at a time until it fits in [maxLines]. */
@Composable
fun AutoSizeText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    fontSize: TextUnit,
    fontWeight: FontWeight? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
) {
    // Keyed on text and fontSize, so a new text or size starts again at full scale.
    var scale by remember(text, fontSize) { mutableStateOf(1f) }
    // Each overflowing layout multiplies scale by 0.9 while it is above 0.3: 1, 0.9, 0.81 and on
    // up to 0.9^12 ≈ 0.28, at most twelve cuts. An unspecified line height is passed unchanged.
    Text(
        text,
        modifier,
        color = color,
        fontSize = fontSize * scale,
        fontWeight = fontWeight,
        textAlign = textAlign,
        lineHeight = if (lineHeight == TextUnit.Unspecified) lineHeight else lineHeight * scale,
        maxLines = maxLines,
        onTextLayout = { if (it.hasVisualOverflow && scale > 0.3f) scale *= 0.9f },
    )
}
