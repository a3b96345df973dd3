package app.home

import layout.PackedValue

class IntCallbackAdapter(
    private val callback: (Int?) -> Unit
) : Function1<PackedValue, Unit> {
    /**
     * The unpacked int may be null, and the callback must accept that.
     */
    override fun invoke(response: PackedValue) {
        callback(PackedValue.intValue(response.packed))
    }
}
