/*
 * Expands the given bottom sheet when launched as a coroutine block; the CoroutineScope argument
 * goes unused.
 */
package tormevan.app.ui.screens.home.rental

import androidx.compose.material.BottomSheetState
import androidx.compose.material.ExperimentalMaterialApi
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class CollapsedSheetEffect(
    private val sheetState: BottomSheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.expand()
    }
}
