package tormevan.app.ui.screens.rentalcancelbooking

import androidx.lifecycle.ViewModel
import app.api.AppConfigFetcher
import app.repository.StateSource
import app.ui3.NavRoute
import app.ui3.NavigationController
import kotlinx.coroutines.flow.MutableStateFlow
import requests.RequestLauncher
import ride.RideRepository
import tormevan.app.data.rent.CurrentRideResponse

/**
 * The dialog that cancels the rider's rental booking (route rentalCancelBookingRoute): its strings,
 * the loading state of its button, the cancel request (the server's answer is the rider's rental
 * after cancelling) and closing it.
 */
class CancelBookingViewModel(
    strings: AppConfigFetcher,
    rideRepository: RideRepository,
    val navigator: NavigationController,
    val cancelRequest: RequestLauncher,
) : ViewModel() {
    val stringsFlow = StringsSource(strings)

    val dialogVisible = MutableStateFlow(false)

    val stateSource = StateSource<CurrentRideResponse>(Int.MAX_VALUE, { rideRepository.cancel() }, {})

    fun onDismissRequest() {
        navigator.navigate(NavRoute.NavigateUp)
    }

    class StringsSource(private val strings: AppConfigFetcher) {
        fun stateFlow() = strings.localizedStrings()
    }
}
