package tormevan.app.ui.screens.home.taxi

import androidx.activity.result.IntentSenderRequest
import app.api.AppConfigFetcher
import app.localization.LocalizedStrings
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import androidx.lifecycle.viewModelScope
import notices.MapCommand
import notices.TopNotice
import tormevan.core.ui.permissions.PermissionChecker
import tormevan.app.ui.screens.taxicalendar.TaxiCalendarViewModel

/*
 * The members TaxiHomeView calls on TaxiHomeViewModel, under the view's names.
 */

/** The strings of the screen. */
fun AppConfigFetcher.translations(): StateFlow<LocalizedStrings> = localizedStrings()

fun PermissionChecker.check(): Boolean = isGranted()

fun TaxiHomeViewModel.fitCamera(hasPermission: Boolean, navigateOtherwise: Boolean, animate: Boolean) =
    centerCamera(hasPermission, navigateOtherwise, animate)

/** Centres on the rider once the location settings were turned on. */
suspend fun TaxiHomeViewModel.refreshCurrentLocation() = centerOnUser()

fun TaxiHomeViewModel.onUiEvent(action: String, scope: CoroutineScope) = getStatus(action, scope)

/** The banner at the top of the map (default or a text from the ride status). */
val TaxiHomeViewModel.topNotice: StateFlow<TopNotice?> get() = rideBanner

/** The scheduled-rides line above the map, as the ride status and the scheduled-rides screens set it. */
val TaxiHomeViewModel.scheduledRidesText: StateFlow<String?> get() = rideCodeForPermissionRequestUiFlow

val TaxiHomeViewModel.mapCommands: Flow<MapCommand> get() = navigationFlow

val TaxiHomeViewModel.locationSettingsRequests: Flow<IntentSenderRequest>
    get() = cancelFlow.map { state ->
        when (state) {
            is TaxiHomeViewModel.LocationSettingsState.LocationSettingsPendingIntentCenterUser ->
                IntentSenderRequest.Builder(state.pendingIntent).build()
        }
    }

/** Keeps the ride status polling while the screen exists (the state is shared while collected). */
suspend fun TaxiHomeViewModel.observeRideUpdates() {
    homeUiState.collect { }
}

/** Back from choosing on the map or from the ride options: planning ends. */
fun TaxiHomeViewModel.onBackButtonClick() {
    homeDataHolder.clear()
    rideTracker.reset()
}

/** The map centre while choosing a point; the place there is looked up from it. */
fun TaxiHomeViewModel.choosePlaceOnMapReverseGeocode(center: LatLng) {
    homeDataHolder.reverseGeocode(viewModelScope, center)
}

fun TaxiHomeViewModel.onTaxiClassClick(classId: Int) {
    rideTracker.selectedClassId.value = classId
}

/** The stops with the place chosen on the map: their taxi classes, then the ride options. */
fun TaxiHomeViewModel.onConfirmChooseOnMap() {
    homeDataHolder.confirm(viewModelScope)
}

/** Opens the rider's scheduled rides (the route the ride status pops again). */
fun TaxiHomeViewModel.onScheduledRidesClick() {
    navigator.navigate(app.ui3.NavRoute.NavigateTo("taxiScheduledRidesRoute"))
}

/**
 * Requests the planned ride; once the backend took it the ride is fetched again (its search shows)
 * and planning ends.
 */
@Suppress("UNUSED_PARAMETER")
fun TaxiHomeViewModel.onRequestRideClick(paymentMethod: String) {
    rideTracker.requestRide(viewModelScope) {
        _rideIdFetcher.value.refresh()
        rideTracker.reset()
    }
}

/** Opens the taxi calendar with the days and times the taxi classes offer. */
fun TaxiHomeViewModel.onCalendarClick() {
    val offered = rideTracker.taxiClasses.value?.scheduledData ?: return
    navigator.navigate(app.ui3.NavRoute.NavigateTo(TaxiCalendarViewModel.route(offered.dates, offered.times)))
}
