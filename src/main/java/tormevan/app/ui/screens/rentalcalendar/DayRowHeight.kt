package tormevan.app.ui.screens.rentalcalendar

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The height of one week row of a calendar month. */
val DayRowHeight: Dp = 36.dp
