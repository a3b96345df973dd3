/*
 * Reports success by passing true to onResult, then writes index into the shared selection state,
 * so the callback runs before the selection changes.
 */
package tormevan.app.ui.screens.home.taxi

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope

class CallbackInvokeTask(
    private val onResult: (Boolean) -> Unit,
    private val index: Int,
    private val selection: MutableIntState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onResult(true)
        selection.intValue = index
    }
}
