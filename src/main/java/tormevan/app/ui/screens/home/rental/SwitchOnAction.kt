/*
 * Invoking it always calls the wrapped callback with true.
 */
package tormevan.app.ui.screens.home.rental

class SwitchOnAction(val callback: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() = callback(true)
}
