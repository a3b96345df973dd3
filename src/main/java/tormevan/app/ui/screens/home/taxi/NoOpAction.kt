/*
 * A singleton callback that does nothing when invoked.
 */
package tormevan.app.ui.screens.home.taxi

object NoOpAction : () -> Unit {
    override fun invoke() { }
}
