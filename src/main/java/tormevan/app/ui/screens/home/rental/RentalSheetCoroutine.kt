/*
 * Presents a call to sheetState.b() as a suspend (CoroutineScope) -> Unit block, leaving the scope
 * argument unused.
 */
package tormevan.app.ui.screens.home.rental

import app.anchored.r0_2
import kotlinx.coroutines.CoroutineScope

public final class RentalSheetCoroutine(private val sheetState: r0_2) : suspend (CoroutineScope) -> Unit {
    public final override suspend fun invoke(scope: CoroutineScope) {
        sheetState.b()
    }
}
