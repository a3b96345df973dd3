package unnamed

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ExpandSheetAction(
	private val sheetState: ModalBottomSheetState,
	private val scope: CoroutineScope
) : Function0<Unit> {

	/**
	 * Launches sheetState.show() in scope; invoke returns without waiting for it.
	 */
	override fun invoke() {
		scope.launch { sheetState.show() }
	}
}
