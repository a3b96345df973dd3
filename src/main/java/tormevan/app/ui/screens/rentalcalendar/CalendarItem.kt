/*
 * Lays out one month as a title and a Monday-first grid of day cells, padding the first week with
 * blank cells. Each day is paired with the month's TimeRange as a (day text, range) pick. A pick
 * equal to one of the marked pairs gets a filled circle and white text. Days on or after the
 * range's start day report their pick through onRangeSelected when tapped. Each week row is
 * DayRowHeight tall.
 */
package tormevan.app.ui.screens.rentalcalendar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import aw.TimeRange
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Prints the full month name and the four-digit year in English, whatever the device locale.
 */
private val monthTitle = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH)

/**
 * One month of the calendar: its title and its days in week rows (Monday first). Days from
 * [range]'s start to its end can be tapped ([onRangeSelected] with the day of month); the days
 * given in range1..range4 are marked.
 */
@Composable
fun CalendarItem(
    range: TimeRange,
    onRangeSelected: (String, TimeRange) -> Unit,
    range1: Pair<String, TimeRange>?,
    range2: Pair<String, TimeRange>?,
    range3: Pair<String, TimeRange>?,
    range4: Pair<String, TimeRange>?,
) {
    // Null marks are dropped, so any of range1..range4 may be left out.
    val marked = listOfNotNull(range1, range2, range3, range4)
    val first = range.start.withDayOfMonth(1)
    // A zero stands for a blank cell. For example, a month whose first day is a Wednesday
    // (dayOfWeek value 3) gets two leading zeros, and a Monday gets none.
    val cells = List(first.dayOfWeek.value - 1) { 0 } + (1..range.end.dayOfMonth)
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(first.format(monthTitle), Modifier.padding(vertical = 8.dp), fontSize = 16.sp)
        // The last week may hold fewer than seven cells, and getOrElse below fills the rest with
        // blanks.
        cells.chunked(7).forEach { week ->
            Row(Modifier.fillMaxWidth().height(DayRowHeight)) {
                for (i in 0 until 7) {
                    val day = week.getOrElse(i) { 0 }
                    Box(Modifier.weight(1f).height(DayRowHeight), contentAlignment = Alignment.Center) {
                        if (day > 0) {
                            // The cell is marked only when both the day text and the range are
                            // equal to those in a marked pair.
                            val pick = day.toString() to range
                            // In the first month the range starts today, so earlier days are shown
                            // greyed and cannot be tapped. Later months start on day 1, so all
                            // their days are open.
                            val open = day >= range.start.dayOfMonth
                            var modifier: Modifier = Modifier
                            if (pick in marked) modifier = modifier.background(AppColors.textPrimary, CircleShape)
                            if (open) modifier = modifier.clickable { onRangeSelected(pick.first, range) }
                            Text(
                                day.toString(),
                                modifier.padding(8.dp),
                                color = if (pick in marked) Color.White else if (open) AppColors.textPrimary else AppColors.textSecondary,
                                fontSize = 14.sp,
                            )
                        }
                    }
                }
            }
        }
    }
}
