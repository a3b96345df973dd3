/*
 * Adapts a no-argument callback to a function object by forwarding each invocation.
 */
package app.camera.callbacks

class SubmitCallbackAdapter(
    private val callback: () -> Unit
) : () -> Unit {

    override fun invoke() {
        callback()
    }
}
