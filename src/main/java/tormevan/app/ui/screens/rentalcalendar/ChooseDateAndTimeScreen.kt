package tormevan.app.ui.screens.rentalcalendar

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import app.localization.LocalizedStrings
import aw.CalendarDialogContent
import aw.TimeRange

/**
 * The rental calendar's body: the months ([timeRanges]) with the pickup day ([range1]) and return
 * day ([range2]) marked (range3 and range4 mark further days), the pickup and return time selectors
 * ([pickupIndex] and [stateFlags] are their steps from midnight, [flags] the step in minutes) and
 * the confirm button.
 */
@Composable
fun ChooseDateAndTimeScreen(
    layoutState: BoxWithConstraintsScope,
    stringResources: LocalizedStrings,
    timeRanges: List<TimeRange>,
    onDismiss: () -> Unit,
    onRangeSelected: (String, TimeRange) -> Unit,
    range1: Pair<String, TimeRange>?,
    range2: Pair<String, TimeRange>?,
    range3: Pair<String, TimeRange>?,
    range4: Pair<String, TimeRange>?,
    onConfirm: () -> Unit,
    flags: Int,
    stateFlags: Int,
    pickupIndex: Int,
    onPickupChanged: (Int) -> Unit,
    onReturnChanged: (Int) -> Unit,
    confirmEnabled: Boolean,
) {
    CalendarDialogContent(
        selectedRange = range1,
        stringResources = stringResources,
        onConfirm = onConfirm,
        confirmEnabled = confirmEnabled,
        onCancel = onDismiss,
        pickupRange = range1,
        timeRanges = timeRanges,
        onRangeSelected = onRangeSelected,
        range1 = range2,
        range2 = range3 ?: range4,
        pickupIndex = pickupIndex,
        returnIndex = flags,
        onPickupChanged = onPickupChanged,
        returnIndexExtra = stateFlags,
        onReturnChanged = onReturnChanged,
    ).invoke()
}
