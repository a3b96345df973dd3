/*
 * Click action that builds the CalvaRio route from the captured vehicle's id and navigates there
 * through the card view model's navigator.
 */
package app.ui.sharing

import tormevan.app.data.vehicle.Vehicle
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel
import tormevan.app.ui.screens.calvario.CalvaRioArgs
import app.calvario.ui.CalvaRioRoute

internal class OpenCalvaRioAction(
    private val viewModel: VehicleCardViewModel,
    private val vehicle: Vehicle
) : () -> Unit {
    override fun invoke() {
        val id = vehicle.id
        val route = CalvaRioRoute.route(CalvaRioArgs(id))
        viewModel.navigator.navigate(route)
    }
}
