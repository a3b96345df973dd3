/*
 * Draws the taxi home's bottom sheets: a shared private container that lays out a white rounded
 * panel and reports its measured height, a sheet for picking a taxi class while planning a ride,
 * and a sheet shown during a ride. Both public sheets wrap their content in TaxiSheet, so every
 * height change reaches the caller through onHeightChanged. The class sheet passes all taps upward
 * as callbacks, while the active-ride sheet navigates and dials by itself through
 * ActiveRideViewModel and the current context.
 */
package sheets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.anchored.AppButton
import app.anchored.AppText
import app.localization.LocalizedStrings
import app.navigation.cancelTaxiRideDestination
import app.ride.ui.DialPhoneAction
import app.ride.ui.RideStatusComposable
import app.ui.base.localizedString
import androidx.hilt.navigation.compose.hiltViewModel
import tormevan.app.ui.screens.home.taxi.ActiveRideViewModel
import tormevan.app.data.map.Coordinates
import tormevan.app.data.taxi.Driver
import tormevan.app.data.taxi.Place
import tormevan.app.data.taxi.RideStatus
import tormevan.app.data.taxi.TaxiClassesResponseSuccess
import tormevan.app.data.taxi.TaxiRideResponseSuccess
import tormevan.app.ui.screens.home.taxi.TaxiHomeState
import tormevan.app.ui.screens.taxicancelride.CancelTaxiRideArgs

/** The white bottom sheet of the taxi home; reports its height in pixels. */
@Composable
private fun TaxiSheet(onHeightChanged: (Int) -> Unit, content: @Composable () -> Unit) {
    // onSizeChanged comes before padding and the navigation bar inset in the chain, so the
    // reported height includes both; it fires on first layout and again on each change.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .onSizeChanged { onHeightChanged(it.height) }
            .background(Color.White, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .navigationBarsPadding()
            .padding(20.dp),
    ) { content() }
}

/** The taxi classes of the planned ride with their arrival times, the schedule and the request button. */
@Composable
fun TaxiClassesSheet(
    translations: LocalizedStrings,
    taxiClasses: List<TaxiClassesResponseSuccess.TaxiClass>,
    places: List<Place>,
    selectedClassId: Int?,
    onRequestRideClick: (String) -> Unit,
    onHeightChanged: (Int) -> Unit,
    onTaxiClassClick: (Int) -> Unit,
    isRequestInProgress: Boolean,
    isCalendarVisible: Boolean,
    onCalendarClick: () -> Unit,
    scheduledDate: String?,
    scheduledTime: String?,
) = TaxiSheet(onHeightChanged) {
    // Place names joined by arrows, e.g. Home and Airport give "Home → Airport"; an empty list
    // gives an empty line.
    AppText(text = places.joinToString(" → ") { it.name }, fontSize = 14.sp)
    // Each class is one tappable row showing its arrival time; the row whose id equals
    // selectedClassId is bold, and none is bold while it is null.
    taxiClasses.forEach { taxiClass ->
        AppText(
            text = taxiClass.arrivalTime,
            modifier = Modifier.fillMaxWidth().clickable { onTaxiClassClick(taxiClass.id) }.padding(vertical = 8.dp),
            fontWeight = if (taxiClass.id == selectedClassId) FontWeight.Bold else FontWeight.Normal,
        )
    }
    // The time is used only when the date is null: a date of "" wins the elvis, becomes null
    // through ifEmpty and falls back to the localized "taxi.schedule.ride" text even if a time is
    // set.
    if (isCalendarVisible) {
        AppText(
            // The calendar's choice, else the backend's schedule text.
            text = (scheduledDate ?: scheduledTime)?.ifEmpty { null } ?: localizedString(translations, "taxi.schedule.ride"),
            modifier = Modifier.clickable(onClick = onCalendarClick).padding(vertical = 8.dp),
        )
    }
    // Only the scheduled date is passed on, as "" when none is set; the button stays disabled
    // until a class is selected and shows loading while a request runs.
    AppButton(
        onClick = { onRequestRideClick(scheduledDate.orEmpty()) },
        text = localizedString(translations, "taxi.request.ride"),
        modifier = Modifier.fillMaxWidth(),
        enabled = selectedClassId != null,
        loading = isRequestInProgress,
    )
}

/**
 * The ride with its driver: the first commit's RideStatusComposable (status, car, driver, the call to the driver,
 * the places, cancel once accepted). A tap on the driver opens the driver screen, cancel the search sheet's dialog.
 */
@Composable
fun ActiveRideSheet(
    translations: LocalizedStrings,
    onHeightChanged: (Int) -> Unit,
    ride: TaxiHomeState.ActiveRide,
    status: RideStatus,
    driver: Driver?,
    @Suppress("UNUSED_PARAMETER") carLocation: Coordinates,
    ridePlaces: List<TaxiRideResponseSuccess.RidePlace>,
) = TaxiSheet(onHeightChanged) {
    // Without a driver the sheet has no content at all; status, places and actions are drawn only
    // once a driver is assigned.
    if (driver != null) {
        // Obtained inside the driver check, so the view model is only requested on compositions
        // where a driver exists.
        val activeRide: ActiveRideViewModel = hiltViewModel()
        val context = LocalContext.current
        // ridePlaces must hold at least one place, since first() and last() throw on an empty
        // list; with a single place, pickup and dropoff show the same address.
        RideStatusComposable(
            rideState = status,
            pickupAddress = ridePlaces.first().address,
            dropoffAddress = ridePlaces.last().address,
            onCancelClick = { activeRide.navigator.navigate(cancelTaxiRideDestination(CancelTaxiRideArgs(ride.id))) },
            note = ride.details,
            strings = translations,
            driver = driver,
            onDriverNameClick = { activeRide.onDriverClick(ride.id, driver.name) },
            onCallClick = { context.startActivity(DialPhoneAction(driver.phone)(context)) },
        )
    }
}
