/*
 * Shows the calendar as a LazyColumn that fills the given box, and scrolls it toward the selected
 * range once sizes are known. The first item reports its height into selectedDate. A
 * LaunchedEffect then passes the box height, the row height and the selected range to
 * ScrollToSelectedDate.
 */
package aw

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity

import tormevan.app.ui.screens.rentalcalendar.DayRowHeight

class SelectedDateRow(
    private val selectedRange: Pair<String, TimeRange>?,
    private val timeRanges: List<TimeRange>,
    private val onRangeSelected: (String, TimeRange) -> Unit,
    private val range1: Pair<String, TimeRange>?,
    private val range2: Pair<String, TimeRange>?,
    private val range3: Pair<String, TimeRange>?
) {
    @Composable
    operator fun invoke(sectionScope: BoxWithConstraintsScope) {
        val sectionHeightPx = with(LocalDensity.current) { sectionScope.maxHeight.roundToPx() }
        // This is 0 until the first item is measured. While it is 0 nothing scrolls, because the
        // box height can never be below it.
        val selectedDate = remember { mutableIntStateOf(0) }
        val listState = rememberLazyListState()
        val rowSpan = with(LocalDensity.current) { DayRowHeight.roundToPx() }
        LazyColumn(
            state = listState,
            content = CalendarLazyListBuilder(
                timeRanges = timeRanges,
                selectedDate = selectedDate,
                onRangeSelected = onRangeSelected,
                range1 = range1,
                range2 = range2,
                range3 = selectedRange,
                range4 = range3
            )
        )
        // The effect restarts whenever the box height, the measured first-item height or
        // selectedRange changes, and cancels any scroll that is still running.
        LaunchedEffect(sectionHeightPx, selectedDate.intValue, selectedRange) {
            ScrollToSelectedDate(
                scrollState = listState,
                selectedDay = sectionHeightPx,
                selectedRange = selectedRange,
                rowSpan = rowSpan,
                selectedDate = selectedDate
            ).invoke(this)
        }
    }
}
