package app.ui.sharing

// Passes the received value on to the wrapped callback.
internal class PackedValueCallback(
    private val callback: (f4.j_2) -> Unit
) : (f4.j_2) -> Unit {
    /**
     * Forwards each value unchanged to the wrapped callback, once per call.
     */
    override fun invoke(p1: f4.j_2) {
        callback(p1)
    }
}
