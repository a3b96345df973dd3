/*
 * Serves as an onSizeChanged callback. Each new size writes its width in pixels into the shared
 * int state, and the height is dropped.
 */
package app.checkout.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize

internal class ScrollOffsetListener(
    private val scrollState: MutableIntState,
) : Function1<IntSize, Unit> {
    override fun invoke(result: IntSize) {
        scrollState.intValue = result.width
    }
}
