package app.ui.sharing

import androidx.compose.ui.unit.IntSize

// Passes the received value on to the wrapped callback.
internal class PackedValueCallback(
    private val callback: (IntSize) -> Unit
) : (IntSize) -> Unit {
    /**
     * Forwards each value unchanged to the wrapped callback, once per call.
     */
    override fun invoke(p1: IntSize) {
        callback(p1)
    }
}
