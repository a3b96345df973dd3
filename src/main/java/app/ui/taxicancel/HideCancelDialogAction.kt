/*
 * A no-argument callback that sets the view model's loadingState to false each time it is invoked.
 */
package app.ui.taxicancel

import tormevan.app.ui.screens.taxicancelbooking.CancelTaxiBookingViewModel

class HideCancelDialogAction(private val viewModel: CancelTaxiBookingViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadingState.value = false
    }
}
