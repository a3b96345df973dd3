/*
 * Wraps a no-argument callback as a function object that forwards each call.
 */
package app.camera.callbacks

class ClickCallbackAdapter(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
