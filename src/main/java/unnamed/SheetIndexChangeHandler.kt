package unnamed

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SheetIndexChangeHandler(
	private val scope: CoroutineScope,
	private val onIndexChanged: (Int) -> Unit,
	private val sheetState: ModalBottomSheetState
) : Function1<Int, Unit> {

	/**
	 * Launches sheetState.hide() without awaiting it, then reports the index immediately.
	 */
	override fun invoke(index: Int) {
		scope.launch { sheetState.hide() }
		onIndexChanged(index)
	}
}
