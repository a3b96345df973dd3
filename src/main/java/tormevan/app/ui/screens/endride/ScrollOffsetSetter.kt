/*
 * Stores each measured height, in pixels, in the shared state that pads the scrolling content.
 */
package tormevan.app.ui.screens.endride

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize

class ScrollOffsetSetter(private val offsetState: MutableIntState) : (IntSize) -> Unit {
    override fun invoke(value: IntSize) {
        offsetState.intValue = value.height
    }
}
