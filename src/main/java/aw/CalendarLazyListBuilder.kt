/*
 * Supplies the LazyColumn content for the calendar. It creates one lazy item per TimeRange, and
 * each item is drawn by a DateItemContent that shares the same ranges, callback and
 * measured-height state.
 */
package aw

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState

class CalendarLazyListBuilder(
    private val timeRanges: List<TimeRange>,
    private val selectedDate: MutableIntState,
    private val onRangeSelected: (String, TimeRange) -> Unit,
    private val range1: Pair<String, TimeRange>?,
    private val range2: Pair<String, TimeRange>?,
    private val range3: Pair<String, TimeRange>?,
    private val range4: Pair<String, TimeRange>?
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // TimeRangeLabelFormatter builds each key as "start-end". Two ranges with equal bounds
        // would therefore share a key, which LazyColumn rejects. The content type is null for
        // every item.
        scope.items(
            count = timeRanges.size,
            key = IndexedItemInvoker(
                formatter = TimeRangeLabelFormatter,
                items = timeRanges
            ),
            itemContent = { index ->
                DateItemContent(
                    timeRanges = timeRanges,
                    selectedDate = selectedDate,
                    onRangeSelected = onRangeSelected,
                    range1 = range1,
                    range2 = range2,
                    range3 = range3,
                    range4 = range4
                ).invoke(this, index)
            },
            contentType = ItemKeyLookup(timeRanges)
        )
    }
}
