/*
 * Shows a dialog that lists areas, with one tappable full-width row for each area showing its name
 * above a divider. Tapping a row passes that area's id to onSelected, and dismissing the dialog
 * calls onBack.
 */
package app.areapicker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.anchored.ActionDialog
import app.anchored.AppText as Text
import app.theme.AppColors
import tormevan.app.data.subscription.Area

@Composable
fun AreaPicker(areas: List<Area>, onSelected: (areaId: Int?) -> Unit, onBack: () -> Unit, title: String) {
    ActionDialog(
        onDismiss = onBack,
        title = title,
    ) {
        // Rows follow the order of areas, and an empty list leaves only the spacer. The whole
        // Column is clickable, so the padding and divider are part of the tap target too.
        areas.forEach { area ->
            Column(modifier = Modifier.fillMaxWidth().clickable { onSelected(area.id) }) {
                Text(
                    text = area.name,
                    color = AppColors.brandIndigo,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 24.sp,
                    maxLines = 1,
                    modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 17.dp, bottom = 17.dp)
                )
                // The divider uses the same 24dp side inset as the text, so it lines up with the
                // name.
                HorizontalDivider(
                    color = AppColors.neutralGray300,
                    modifier = Modifier
                        .padding(start = 24.dp, end = 24.dp)
                        .fillMaxWidth()
                )
            }
        }
        // Adds 8dp below the last row, inside the dialog content.
        Spacer(modifier = Modifier.height(8.dp))
    }
}
