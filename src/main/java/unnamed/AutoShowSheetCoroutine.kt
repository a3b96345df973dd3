package unnamed

import app.ui.ModalBottomSheetState
import app.util.g1_2

internal class AutoShowSheetCoroutine(
	private val enabled: Boolean,
	private val selectedIndex: Int?,
	private val sheetState: ModalBottomSheetState,
	private val dismissedState: g1_2<Boolean>
) {

	// Opens the sheet once while nothing is selected yet
	suspend fun run() {
		if (enabled && selectedIndex == null && !dismissedState.value) {
			sheetState.e()
			// Set only after e() returns, so later runs skip reopening, while a throwing e()
			// leaves it false.
			dismissedState.value = true
		}
	}
}
