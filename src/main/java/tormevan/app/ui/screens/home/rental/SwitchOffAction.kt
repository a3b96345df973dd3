/*
 * Invoking it always calls the wrapped callback with false.
 */
package tormevan.app.ui.screens.home.rental

class SwitchOffAction(val callback: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() = callback(false)
}
