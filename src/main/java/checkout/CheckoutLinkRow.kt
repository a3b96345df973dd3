/*
 * Draws a full-width text row that runs its callback when tapped, in medium-weight gray 900 at 16
 * sp.
 */
package checkout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.localization.LocalizedStrings
import app.theme.AppColors

/** A tappable action row of a card (the rental card's book or cancel), showing [label]. */
@Composable
fun CheckoutLinkRow(strings: LocalizedStrings, label: String, onClick: () -> Unit) {
    // fillMaxWidth and then clickable before padding make the whole padded row, not just the
    // words, take the tap and show the ripple.
    Text(
        label,
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 24.dp, vertical = 14.dp),
        color = AppColors.neutralGray900,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
    )
}
