/*
 * Turns a lambda into a Function0 object that simply calls it.
 */
package tormevan.app.ui.screens.home.rental

class ActionWrapperTwo(private val callback: () -> Unit) : Function0<Unit> {
    public override operator fun invoke() {
        callback()
    }
}
