/*
 * Another stateless zero-argument callback with the same empty body as NoOpAction.
 */
package app.ui.ridehistory

internal object NoOpCallback : Function0<Unit> {
    override fun invoke(): Unit {
    }
}
