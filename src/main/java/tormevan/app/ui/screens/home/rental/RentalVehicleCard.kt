package tormevan.app.ui.screens.home.rental

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.localization.LocalizedStrings

/** The vehicle card of the rental home: the chosen car (status BOOK) or the rider's rental. */
@Composable
internal fun RentalVehicleCard(strings: LocalizedStrings, state: RentalState.VehicleCard, viewModel: RentalHomeViewModel, bottomPadding: Int) {
    Column {
        Text(state.vehicleName)
        Text(state.status)
    }
}
