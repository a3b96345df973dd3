package unnamed

import app.ui.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ExpandSheetAction(
	private val sheetState: ModalBottomSheetState,
	private val scope: CoroutineScope
) : Function0<Unit> {

	/**
	 * Launches sheetState.e() in scope; invoke returns without waiting for it.
	 */
	override fun invoke() {
		scope.launch { sheetState.e() }
	}
}
