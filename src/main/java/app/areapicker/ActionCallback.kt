/*
 * Adapts a no-argument action into a function object that runs it whenever invoked.
 */
package app.areapicker

class ActionCallback(val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
