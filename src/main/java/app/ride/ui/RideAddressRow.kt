/*
 * Draws one address line with a leading icon, and can add a divider below it.
 */
package app.ride.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/** One place of the active taxi ride: its pin and its address; [divided] draws a line under it (the cancel row follows). */
@Composable
fun RideAddressRow(@DrawableRes iconRes: Int, address: String, divided: Boolean = false) {
    Column {
        // The 24 dp side padding and 8 dp vertical padding set the row's inset; the icon and text
        // are centred on the same line.
        Row(modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The icon has no content description, so screen readers read only the address.
            Icon(painter = painterResource(id = iconRes), contentDescription = null, tint = AppColors.brandIndigo)
            // Long addresses are cut to one line, so each row keeps the same height.
            Text(text = address, color = AppColors.textPrimary, fontSize = 15.sp, maxLines = 1, modifier = Modifier.padding(start = 12.dp))
        }
        // The divider sits outside the padded Row, so it spans the row's full width.
        if (divided) Divider(color = AppColors.divider)
    }
}
