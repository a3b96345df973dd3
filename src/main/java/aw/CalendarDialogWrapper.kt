/*
 * Adapts a set of dialog values to ChooseDateAndTimeScreen so the screen can be invoked as one
 * object. Each constructor value is passed through unchanged under the same name, with no added
 * logic, state or defaults.
 */
package aw

import androidx.compose.runtime.Composable

import androidx.compose.foundation.layout.BoxWithConstraintsScope

import app.localization.LocalizedStrings

import tormevan.app.ui.screens.rentalcalendar.ChooseDateAndTimeScreen

/**
 * The four ranges, flags and stateFlags are never read here. Their meaning is up to
 * ChooseDateAndTimeScreen, so any change to them must match that screen.
 */
class CalendarDialogWrapper(
    private val layoutState: BoxWithConstraintsScope,
    private val stringResources: LocalizedStrings,
    private val timeRanges: List<TimeRange>,
    private val onDismiss: () -> Unit,
    private val onRangeSelected: (String, TimeRange) -> Unit,
    private val range1: Pair<String, TimeRange>?,
    private val range2: Pair<String, TimeRange>?,
    private val range3: Pair<String, TimeRange>?,
    private val range4: Pair<String, TimeRange>?,
    private val onConfirm: () -> Unit,
    private val flags: Int,
    private val stateFlags: Int,
    private val pickupIndex: Int,
    private val onPickupChanged: (Int) -> Unit,
    private val onReturnChanged: (Int) -> Unit,
    private val confirmEnabled: Boolean
) {
    @Composable
    operator fun invoke() {
        // layoutState is the caller's BoxWithConstraintsScope, so the screen sizes itself to the
        // constraints at the place where the wrapper is invoked.
        ChooseDateAndTimeScreen(
            layoutState = layoutState,
            stringResources = stringResources,
            timeRanges = timeRanges,
            onDismiss = onDismiss,
            onRangeSelected = onRangeSelected,
            range1 = range1,
            range2 = range2,
            range3 = range3,
            range4 = range4,
            onConfirm = onConfirm,
            flags = flags,
            stateFlags = stateFlags,
            pickupIndex = pickupIndex,
            onPickupChanged = onPickupChanged,
            onReturnChanged = onReturnChanged,
            confirmEnabled = confirmEnabled
        )
    }
}
