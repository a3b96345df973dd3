/*
 * Wraps a no-argument callback as Function0; each invoke calls it once.
 */
package tormevan.app.ui.screens.home.rental

class ActionWrapperOne(private val callback: () -> Unit) : Function0<Unit> {
    public override operator fun invoke() {
        callback()
    }
}
