/*
 * Wraps callback and a fixed index into a no-argument action that passes that index on each call.
 */
package app.taxi.ui

class IntCallbackRunner(
    private val callback: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        callback(index)
    }
}
