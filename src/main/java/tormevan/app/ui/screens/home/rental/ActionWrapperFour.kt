/*
 * Adapts a plain callback to Function0, running it once per invoke.
 */
package tormevan.app.ui.screens.home.rental

public final class ActionWrapperFour(private val callback: () -> Unit) : Function0<Unit> {
    public final override operator fun invoke() {
        callback()
    }
}
