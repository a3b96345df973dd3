/*
 * Collects the calendar state and the localized strings and passes them to CalendarDialogWrapper.
 * The view model's handlers are wired as its callbacks. Only the pickup and return picks are
 * marked, because range3 and range4 are null. The step in minutes goes in flags and the return
 * index goes in stateFlags.
 */
package tormevan.app.ui.screens.rentalcalendar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import aw.CalendarDialogWrapper

/** The rental calendar (route calendarRoute/{argumentPlaceholder}) over its view model. */
@Composable
fun CalendarScreen(viewModel: CalendarViewModel) {
    // Each new State recomposes the dialog. Before loading it shows no months.
    val state by viewModel.stateFlow.collectAsState()
    val strings by viewModel.strings.collectAsState()
    BoxWithConstraints(Modifier.fillMaxSize().background(Color.White)) {
        // invoke() draws the dialog inside this BoxWithConstraints, which is passed on as
        // layoutState.
        CalendarDialogWrapper(
            layoutState = this,
            stringResources = strings,
            timeRanges = state.items,
            onDismiss = viewModel::onBack,
            onRangeSelected = viewModel::onDaySelected,
            range1 = state.pickup,
            range2 = state.ret,
            range3 = null,
            range4 = null,
            onConfirm = viewModel::onConfirm,
            flags = state.step,
            stateFlags = state.returnIndex,
            pickupIndex = state.pickupIndex,
            onPickupChanged = viewModel::onPickupTime,
            onReturnChanged = viewModel::onReturnTime,
            confirmEnabled = state.confirmEnabled,
        ).invoke()
    }
}
