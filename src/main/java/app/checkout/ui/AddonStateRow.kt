/*
 * Draws one settings-style row for an add-on: a title over a subtitle on the left, then a
 * localized on or off label and a right-pointing arrow. The whole row calls onClick while enabled
 * is true. When enabled is false it draws the same content but attaches no click handling. Every
 * text is held to a single line.
 */
package app.checkout.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.anchored.AppText as Text
import app.localization.LocalizedStrings
import app.theme.AppColors
import yoio.app.R

@Composable
fun addonStateRow(
    localizedStrings: LocalizedStrings,
    title: String,
    subtitle: String,
    isOn: Boolean,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {
    // Modifier order matters here. The outer 8dp padding sits outside the rounded clip, so the
    // ripple stays within the rounded shape and stops short of that margin. The inner 16dp/8dp
    // padding comes after clickable, so it counts as part of the tap area.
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
                        // An empty Modifier leaves the chain unchanged, so a disabled row keeps
                        // the same size and shape but does not respond to taps.
                        Modifier
                    }
                )
                .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column whatever width the state label and arrow leave over. A
        // long title is then cut off rather than pushing the arrow off the row.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Text(
                text = title,
                color = AppColors.textPrimary,
                fontSize = 12.sp,
                fontWeight = FontWeight.W500,
                lineHeight = 16.sp,
                maxLines = 1,
            )
            Text(
                text = subtitle,
                color = AppColors.textHint,
                fontSize = 14.sp,
                fontWeight = FontWeight.W500,
                lineHeight = 19.sp,
                maxLines = 1,
            )
        }

        // The state label is capped at 150dp, so a long translation cannot squeeze the title
        // column down to nothing.
        Text(
            text = androidx.compose.runtime.remember(localizedStrings, isOn) {
                // The lookup reruns only when localizedStrings or isOn changes. For example,
                // flipping isOn from false to true switches the key from addon.off.state to
                // addon.on.state.
                localizedStrings.get(if (isOn) "addon.on.state" else "addon.off.state")
            },
            color = AppColors.textPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.W500,
            lineHeight = 19.sp,
            maxLines = 1,
            modifier = Modifier
                .padding(start = 8.dp)
                .widthIn(max = 150.dp),
        )
        Image(
            painter = painterResource(R.drawable.ic_arrow_to_right),
            contentDescription = null,
            modifier = Modifier.padding(start = 8.dp),
        )
    }
}
