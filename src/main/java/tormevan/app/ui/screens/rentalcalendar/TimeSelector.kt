package tormevan.app.ui.screens.rentalcalendar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/**
 * A time of day picked in steps: [selectedIndex] counts the steps from midnight, [returnIndex] is
 * the step in minutes (the rider settings' rental time step, the same for both selectors); "-" and
 * "+" move one step within the day.
 */
@Composable
fun TimeSelector(label: String, selectedIndex: Int, returnIndex: Int, onIndexChange: (Int) -> Unit) {
    val minutes = selectedIndex * returnIndex
    Column(Modifier.padding(horizontal = 12.dp)) {
        Text(label, color = AppColors.textSecondary, fontSize = 12.sp)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("-", Modifier.clickable { if (selectedIndex > 0) onIndexChange(selectedIndex - 1) }.padding(8.dp), fontSize = 18.sp)
            Text("%02d:%02d".format(minutes / 60, minutes % 60), fontSize = 18.sp)
            Text("+", Modifier.clickable { if (minutes + returnIndex < 1440) onIndexChange(selectedIndex + 1) }.padding(8.dp), fontSize = 18.sp)
        }
    }
}
