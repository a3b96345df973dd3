/*
 * Composable function value that draws the given content for the vehicle's plan unless the
 * composer can skip it.
 */
package app.ui.sharing

import androidx.compose.runtime.Composer
import tormevan.app.data.vehicle.Vehicle
import app.data.vehicle.PlanType

internal class VehicleContentWrapper(
    private val content: (PlanType, Composer, Int) -> Unit,
    private val vehicle: Vehicle,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // The stored changed bits are shifted left 3 and masked with 0x70; changed 2 gives 16.
            content(vehicle.plan, p1, changed shl 3 and 0x70)
        }
    }
}
