/*
 * Callback that sets the card view model's locationLoading flag back to false.
 */
package app.ui.sharing

import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel

internal class VehicleCardFlagReset(
    private val viewModel: VehicleCardViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.locationLoading.value = false
    }
}
