/*
 * Draws the addons section of a list: a header row with the section title and an info link, then
 * one selectable row per addon. Neither composable keeps any state. The caller owns whether an
 * addon is selected and flips it in onClick, and the same enabled flag turns the header's link and
 * each row's taps on or off.
 */
package addons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.localization.LocalizedStrings
import app.theme.AppColors

/** The addons section title with its info link. */
@Composable
fun AddonsHeader(strings: LocalizedStrings, title: String, onInfoClick: () -> Unit, enabled: Boolean) {
    // The horizontal padding is 24 dp on each side, and both texts are centred vertically in the
    // row.
    Row(Modifier.fillMaxWidth().padding(start = 24.dp, top = 12.dp, end = 24.dp), verticalAlignment = Alignment.CenterVertically) {
        // The weight gives the title all the width the link leaves, so the link stays at the end.
        // A long title wraps instead of pushing the link out.
        Text(title, Modifier.weight(1f), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        Text(
            strings.get("addons.info"),
            Modifier.clickable(enabled = enabled, onClick = onInfoClick),
            color = AppColors.Primary,
            fontSize = 12.sp,
        )
    }
}

/** One addon: title, price and a check box; tapping the row toggles it while [enabled]. */
@Composable
fun AddonRow(strings: LocalizedStrings, title: String, price: String, isSelected: Boolean, onClick: () -> Unit, enabled: Boolean) {
    // The clickable is placed before the padding, so the padding is part of the area that can be
    // tapped. The end padding is 12 dp, where the header uses 24 dp.
    Row(
        Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick).padding(start = 24.dp, end = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight pushes the price and the check box to the end of the row.
        Text(title, Modifier.weight(1f), fontSize = 14.sp)
        Text(price, color = AppColors.TextSecondary, fontSize = 14.sp)
        // Tapping the check box ignores the new checked value and only calls onClick. Box and row
        // therefore take the same single path, and isSelected changes only when the caller changes
        // it.
        Checkbox(checked = isSelected, onCheckedChange = { onClick() }, enabled = enabled)
    }
}
