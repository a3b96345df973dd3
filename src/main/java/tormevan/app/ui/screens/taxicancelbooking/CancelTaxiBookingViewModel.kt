/*
 * Backs the dialog that cancels a scheduled taxi booking. The booking id is read from the route's
 * saved state, loadingState marks the cancel in flight, and onPositiveButtonClick runs the cancel
 * in viewModelScope. When the cancel answers, home gets the ride code and the scheduled-rides
 * route gets a TaxiCancelEvent with the booking id, both under the TaxiCancelScheduledRideResult
 * key. Only then does the dialog hide and navigate up; dismissing navigates up without cancelling.
 */
package tormevan.app.ui.screens.taxicancelbooking

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.AppConfigFetcher
import app.localization.LocalizedStrings
import app.navigation.NavigationResultKey
import app.ui.taxicancel.HideCancelDialogAction
import app.ui.taxicancel.OnPositiveClickCoroutine
import app.ui.taxicancel.TaxiCancelScheduledRideResult
import taxicancel.TaxiCancelEvent
import app.ui3.NavRoute
import app.ui3.NavigationController
import app.util2.RateRideTaxiRepository
import app.util2.TaxiBookingCancelResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The cancel-a-scheduled-ride dialog (route taxiCancelBookingRoute/{bookingId}): confirming cancels the
 * booking, hands the scheduled-rides sheet and home a TaxiCancelScheduledRideResult and closes.
 */
class CancelTaxiBookingViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: RateRideTaxiRepository,
    val navigator: NavigationController,
    fetcher: AppConfigFetcher,
) : ViewModel() {
    /** The booking to cancel, from the route. */
    class Arguments(val bookingId: Int)

    class Localization(private val fetcher: AppConfigFetcher) {
        fun strings(): StateFlow<LocalizedStrings> = fetcher.localizedStrings()
    }

    /**
     * The bookingId route argument must be present and numeric: a missing value fails at !! and a
     * non-number at toInt, both while the view model is being created.
     */
    val arguments = Arguments(savedStateHandle.get<String>("bookingId")!!.toInt())
    val localization = Localization(fetcher)

    /** True while the cancel is on its way; the confirm button takes no taps then. */
    val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    fun onDismissRequest() {
        navigator.navigate(NavRoute.NavigateUp)
    }

    fun onPositiveButtonClick() {
        // Set before the coroutine starts, so the tap shows loading at once.
        loadingState.value = true
        viewModelScope.launch {
            // The answer is cast to TaxiBookingCancelResponse; any other type fails here with a
            // ClassCastException inside the coroutine.
            val response = OnPositiveClickCoroutine(this@CancelTaxiBookingViewModel) as TaxiBookingCancelResponse
            val result = TaxiCancelScheduledRideResult(response.rideCode)
            // Home gets the ride code from the response, while the scheduled-rides route below
            // gets the booking id from the route argument.
            navigator.sendResult(result, NavigationResultKey.TaxiCancelScheduledRideResult.name, "homeRoute")
            navigator.sendResult(TaxiCancelEvent(arguments.bookingId), NavigationResultKey.TaxiCancelScheduledRideResult.name, "taxiScheduledRidesRoute")
            HideCancelDialogAction(this@CancelTaxiBookingViewModel)()
            // Navigating up comes after both results are sent, so each receiving route has its
            // result when the dialog is gone.
            navigator.navigate(NavRoute.NavigateUp)
        }
    }
}
