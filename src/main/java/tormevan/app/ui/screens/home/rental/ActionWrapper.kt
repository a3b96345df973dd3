/*
 * Wraps a no-argument lambda so that calling this object runs the wrapped action.
 */
package tormevan.app.ui.screens.home.rental

internal class ActionWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
