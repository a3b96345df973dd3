package app.home

import androidx.compose.ui.unit.IntSize

class IntCallbackAdapter(
    private val callback: (Int?) -> Unit
) : Function1<IntSize, Unit> {
    /**
     * Passes the packed height on; the callback also accepts null.
     */
    override fun invoke(response: IntSize) {
        callback(response.height)
    }
}
