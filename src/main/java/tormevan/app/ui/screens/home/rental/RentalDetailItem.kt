package tormevan.app.ui.screens.home.rental

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/** One half of a row of the rental card: a label over its value, at the start or (isStart false) the end. */
@Composable
fun RowScope.RentalDetailItem(label: String, value: String, isStart: Boolean = true) {
    Column(Modifier.weight(1f), horizontalAlignment = if (isStart) Alignment.Start else Alignment.End) {
        Text(label, color = AppColors.textSecondary, fontSize = 12.sp, fontWeight = FontWeight.Medium, maxLines = 1)
        Text(value, color = AppColors.neutralGray900, fontSize = 16.sp, fontWeight = FontWeight.Medium, maxLines = 1)
    }
}
