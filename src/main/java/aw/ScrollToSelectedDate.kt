/*
 * Scrolls within the first calendar item so that the selected day's week comes into view. This
 * happens only while the list sits at item 0 and the viewport height (selectedDay) is smaller than
 * the first item's measured height.
 */
package aw

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState

import kotlinx.coroutines.CoroutineScope

class ScrollToSelectedDate(
    private val scrollState: LazyListState,
    private val selectedDay: Int,
    private val selectedRange: Pair<String, TimeRange>?,
    private val rowSpan: Int,
    private val selectedDate: MutableIntState
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (scrollState.firstVisibleItemIndex == 0) {
            val measuredHeight = selectedDate.intValue
            if (selectedDay < measuredHeight) {
                val targetDay = selectedRange?.let { it.first.toIntOrNull() } ?: 0
                // Each row of the calendar holds one week
                val row = targetDay / 7
                // For a first value of "17", row is 2, so the list moves 2 × rowSpan pixels into
                // item 0. A null or non-numeric value gives an offset of 0.
                scrollState.scrollToItem(
                    index = 0,
                    scrollOffset = row * rowSpan
                )
            }
        }
    }
}
