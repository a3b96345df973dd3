package unnamed

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

internal class AutoShowSheetCoroutine(
	private val enabled: Boolean,
	private val selectedIndex: Int?,
	private val sheetState: ModalBottomSheetState,
	private val dismissedState: MutableState<Boolean>
) {

	// Opens the sheet once while nothing is selected yet
	suspend fun run() {
		if (enabled && selectedIndex == null && !dismissedState.value) {
			sheetState.show()
			// Set only after show() returns, so later runs skip reopening, while a throwing show()
			// leaves it false.
			dismissedState.value = true
		}
	}
}
