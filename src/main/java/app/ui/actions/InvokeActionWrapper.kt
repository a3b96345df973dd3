/*
 * Wraps a callback as a function object that forwards every invocation unchanged.
 */
package app.ui.actions

class InvokeActionWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
