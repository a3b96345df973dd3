package tormevan.app.ui.screens.home.rental

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.localization.LocalizedStrings
import app.ui3.NavRoute

/**
 * The vehicle card of the rental home: the chosen car (status BOOK: book it, with its add-ons and,
 * once one is chosen, the payment method) or the rider's booking (BOOKED: cancel it).
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun RentalVehicleCard(strings: LocalizedStrings, state: RentalState.VehicleCard, viewModel: RentalHomeViewModel, bottomPadding: Int) {
    val density = LocalDensity.current
    val sheetState = remember { BottomSheetState(BottomSheetValue.Expanded, density) }
    val scrollState = rememberScrollState()
    // A chosen car is checked again whenever the zones or dates it was chosen for change.
    if (state.status == "BOOK") {
        LaunchedEffect(state.startZone, state.endZone, state.startDate, state.endDate) {
            RentalHomeViewModel.refreshAvailability(viewModel, viewModel.viewModelScope)
        }
    }
    val book = state.status == "BOOK"
    RentalVehicleSheetContent(
        sheetState,
        scrollState,
        strings,
        state.status,
        state.vehicleName,
        state.vehicleDescription,
        state.vehicleImageUrl ?: "",
        state.price ?: "",
        state.endZone,
        state.endDate,
        0f,
        with(density) { bottomPadding.toDp() },
        state.startZone,
        state.startDate,
        state.paymentMethod,
        state.pricing,
        state.paymentInfo ?: "",
        onPaymentClick = { viewModel.analyticsTracker.navigateToPayment("rent", null, null, null) },
        actionLabel = strings[if (book) "rent.card.book" else "rent.card.cancel"],
        onActionClick = {
            if (book) viewModel.book() else viewModel.navigator.navigate(NavRoute.NavigateTo("rentalCancelBookingRoute"))
        },
        addons = state.addons,
        onAddonClick = { id -> viewModel.toggleAddon(id) },
    ).invoke()
}
