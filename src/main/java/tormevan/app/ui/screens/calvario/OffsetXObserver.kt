/*
 * Copies the width of every reported IntSize into the given MutableIntState, so readers of that
 * state see the most recent width.
 */
package tormevan.app.ui.screens.calvario

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Lambda

internal class OffsetXObserver(
    private val state: MutableIntState,
) : Lambda<Unit>(1), (IntSize) -> Unit {

    override fun invoke(position: IntSize) {
        val rightSide: Int = position.width
        state.intValue = rightSide
    }
}
