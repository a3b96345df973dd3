/*
 * Writes only the height of each IntSize into intState and discards the width, so a 30×40 size
 * stores 40.
 */
package tormevan.app.ui.screens.home.rental

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize

public final class DpStateSetter(private val intState: MutableIntState) : Function1<IntSize, Unit> {
    public final override fun invoke(dp: IntSize) {
        // The size's height is stored.
        intState.intValue = dp.height
    }
}
