/*
 * Shared no-op action for wherever a () -> Unit callback is required.
 */
package app.taxi.ui

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
