/*
 * Toggles the rental bottom sheet on each call. When the sheet is expanded, it launches a collapse
 * and a scroll reset to the top; otherwise it launches an expand. Each effect runs in its own
 * coroutine in the given scope, so the call returns at once.
 */
package tormevan.app.ui.screens.home.rental

import androidx.compose.foundation.ScrollState
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class ExpandedSheetLaunchAction(
    private val windowSizeState: BottomSheetState,
    private val coroutineScope: CoroutineScope,
    private val scrollState: ScrollState,
) : () -> Unit {
    override fun invoke() {
        if (windowSizeState.currentValue == BottomSheetValue.Expanded) {
            // The two launches are separate coroutines, so the collapse and the scroll animation
            // run at the same time rather than one after the other.
            coroutineScope.launch(block = ExpandedSheetEffect(windowSizeState))
            // RentalVehicleSheetContent only applies the scroll while the sheet is expanded, so
            // the offset is reset here to avoid carrying it into the collapsed layout.
            coroutineScope.launch(block = ResetScrollEffect(scrollState))
        } else {
            coroutineScope.launch(block = CollapsedSheetEffect(windowSizeState))
        }
    }
}
