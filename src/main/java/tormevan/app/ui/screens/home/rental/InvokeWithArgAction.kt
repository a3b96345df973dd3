/*
 * Binds one VehicleState to an action so it can run later as a no-argument callback.
 */
package tormevan.app.ui.screens.home.rental

import app.home.VehicleState

class InvokeWithArgAction(private val action: (VehicleState) -> Unit, private val argument: VehicleState) :
    Function0<Unit> {
    public override operator fun invoke() {
        action(argument)
    }
}
