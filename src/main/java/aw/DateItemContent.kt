/*
 * Draws one calendar entry in the lazy list by wrapping CalendarItem in a Box. For index 0 it also
 * attaches a size listener. That listener writes the item's measured height into the shared
 * selectedDate state, which SelectedDateRow uses as a key for its scroll effect.
 */
package aw

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged

import tormevan.app.ui.screens.rentalcalendar.CalendarItem

class DateItemContent(
    private val timeRanges: List<TimeRange>,
    private val selectedDate: MutableIntState,
    private val onRangeSelected: (String, TimeRange) -> Unit,
    private val range1: Pair<String, TimeRange>?,
    private val range2: Pair<String, TimeRange>?,
    private val range3: Pair<String, TimeRange>?,
    private val range4: Pair<String, TimeRange>?
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // This throws if index is outside timeRanges. LazyColumn only requests indices below the
        // count set in CalendarLazyListBuilder.
        val range = timeRanges[index]
        var modifier: Modifier = Modifier
        // Other items keep a plain Modifier. For index 0 the handler is remembered per
        // selectedDate state object, so recomposition reuses the same instance.
        if (index == 0) {
            // Only the first item is measured; its height decides whether the list scrolls
            modifier = modifier.onSizeChanged(remember(selectedDate) { DaySelectHandler(selectedDate) })
        }
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = false
        ) {
            CalendarItem(
                range = range,
                onRangeSelected = onRangeSelected,
                range1 = range1,
                range2 = range2,
                range3 = range3,
                range4 = range4
            )
        }
    }
}
