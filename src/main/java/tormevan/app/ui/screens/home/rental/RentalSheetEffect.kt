/*
 * Collapses the wrapped bottom sheet state when run from a coroutine.
 */
package tormevan.app.ui.screens.home.rental

import app.anchored.BottomSheetState

class RentalSheetEffect(val source: BottomSheetState) {
    suspend fun run() {
        source.collapse()
    }
}
