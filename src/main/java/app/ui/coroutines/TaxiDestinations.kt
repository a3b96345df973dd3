package app.ui.coroutines

import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import tormevan.app.ui.screens.taxicancelride.CancelTaxiRideScreen
import app.api.AppConfigFetcher
import app.injection.RiderAppComponent
import app.injection.RiderApplicationBase
import app.injection.TaxiBindings
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGo

/**
 * The taxi destinations of the root graph, under the routes the code navigates to: where to go
 * (TaxiHomeViewModel.navigateToWhereToGo), its view model from the Hilt factory and the ride being
 * planned shared with the taxi home; the cancel-the-ride dialog (the search sheet's cancel); the driver
 * screen (a tap on the driver of the active ride); the scheduled rides (home's scheduled-rides line) and
 * the cancel-a-scheduled-ride dialog (a ride's cancel button there); the taxi calendar (the ride options' schedule row).
 */
internal fun NavGraphBuilder.taxiDestinations() {
    composable("taxiWhereToGoRoute/{argumentPlaceholder}") {
        val context = LocalContext.current
        val component = (context.applicationContext as RiderApplicationBase).generatedComponent() as RiderAppComponent
        val translations by (component.profileRepository.get() as AppConfigFetcher).localizedStrings().collectAsStateWithLifecycle()
        TaxiWhereToGo(hiltViewModel(), TaxiBindings.shared(component).request, translations)
    }
    composable("drareLorRoute/{argumentPlaceholder}") { drarelor.DrareLorScreen(hiltViewModel()) }
    dialog("cancelTaxiRideRoute/{argumentPlaceholder}") {
        val context = LocalContext.current
        val component = (context.applicationContext as RiderApplicationBase).generatedComponent() as RiderAppComponent
        val translations by (component.profileRepository.get() as AppConfigFetcher).localizedStrings().collectAsStateWithLifecycle()
        CancelTaxiRideScreen(hiltViewModel(), translations)
    }
    composable("taxiScheduledRidesRoute") { app.ui.taxibookings.TaxiScheduledRidesRoute(hiltViewModel()) }
    dialog("taxiCancelBookingRoute/{bookingId}") { app.ui.taxicancel.CancelTaxiBookingDialog(hiltViewModel()) }
    composable("taxiCalendarRoute/{argumentPlaceholder}") {
        tormevan.app.ui.screens.taxicalendar.TaxiCalendarScreen(hiltViewModel())
    }
}
