/*
 * Draws the payment-method row: a localized heading, then either the title followed by a caption
 * that fits the leftover width, or fallbackLabel when caption is null. A right arrow ends the row.
 * Tapping calls onClick only while enabled is true. The padding, clipping and click handling
 * follow the same pattern as addonStateRow, except for the 7dp vertical padding.
 */
package app.checkout.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Row as AnchoredRow
import app.anchored.AppText as Text
import app.localization.LocalizedStrings
import app.ui.base.localizedString
import app.theme.AppColors
import yoio.app.R

@Composable
fun paymentMethodRow(
    localizedStrings: LocalizedStrings,
    fallbackLabel: String,
    caption: String?,
    title: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {
    // Padding placed before clip keeps the rounded ripple inside the 8dp margin. Padding placed
    // after clickable makes the inner spacing part of the tap area.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp)
                .clip(RoundedCornerShape(16.dp))
                .then(
                    if (enabled) {
                        Modifier.clickable(onClick = onClick)
                    } else {
                        Modifier
                    }
                )
                .padding(horizontal = 16.dp, vertical = 7.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weighted so this column takes the width left after the arrow. That width is the maximum
        // that BoxWithConstraints reports below.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Text(
                text = localizedString(localizedStrings, "payment.method"),
                color = AppColors.textPrimary,
                fontSize = 12.sp,
                fontWeight = FontWeight.W500,
                lineHeight = 16.sp,
                maxLines = 1,
            )
            if (caption != null) {
                // BoxWithConstraints exposes the column's maximum width, which the caption path
                // needs to work out how much room remains after the title.
                BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
                    // maxWidth.value is an amount in dp, not pixels. CaptionText turns it back
                    // into dp, so the units match.
                    val availableWidth = maxWidth.value
                    AnchoredRow {
                        // The title and caption share one horizontal row. For example, 300dp
                        // available with a 120dp title leaves 180dp for the caption.
                        ScrollableCaptionContent(title, availableWidth, caption)
                    }
                }
            } else {
                // With no caption, fallbackLabel fills the line on its own, using the same style
                // as the caption text.
                Text(
                    text = fallbackLabel,
                    color = AppColors.textHint,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500,
                    lineHeight = 19.sp,
                    maxLines = 1,
                )
            }
        }
        Image(
            painter = painterResource(R.drawable.ic_arrow_to_right),
            contentDescription = null,
            modifier = Modifier.padding(start = 8.dp),
        )
    }
}
