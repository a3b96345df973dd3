/*
 * Shared stateless (Int) -> Unit callback that discards its argument and does nothing.
 */
package app.ui.ridehistory

internal object IgnoreIntLambda : Function1<Int, Unit> {
    override fun invoke(index: Int): Unit {
    }
}
