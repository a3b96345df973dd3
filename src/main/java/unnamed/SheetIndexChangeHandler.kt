package unnamed

import app.ui.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SheetIndexChangeHandler(
	private val scope: CoroutineScope,
	private val onIndexChanged: (Int) -> Unit,
	private val sheetState: ModalBottomSheetState
) : Function1<Int, Unit> {

	/**
	 * Launches sheetState.c() without awaiting it, then reports the index immediately.
	 */
	override fun invoke(index: Int) {
		scope.launch { sheetState.c() }
		onIndexChanged(index)
	}
}
