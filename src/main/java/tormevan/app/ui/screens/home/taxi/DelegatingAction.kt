/*
 * Wraps a lambda as a function object; each invocation calls action.
 */
package tormevan.app.ui.screens.home.taxi

class DelegatingAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
