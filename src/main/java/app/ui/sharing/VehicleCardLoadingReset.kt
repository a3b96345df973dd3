/*
 * Callback that sets the card view model's vehicleLoading flag back to false when called.
 */
package app.ui.sharing

import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel

internal class VehicleCardLoadingReset(
    private val viewModel: VehicleCardViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.vehicleLoading.value = false
    }
}
