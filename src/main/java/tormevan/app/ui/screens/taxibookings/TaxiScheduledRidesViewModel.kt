/*
 * Lists the user's scheduled taxi rides and reports the outcome to the destination keyed
 * homeRoute. A Fetcher built from the repository produces the responses, and the callback set in
 * init navigates away with a TaxiScheduledRidesResult when a response holds an error or has no
 * rides left. The published rides list combines the fetched rides with refreshTrigger and drops
 * every ride whose id is in that list, so rides can be hidden without fetching again.
 */
package tormevan.app.ui.screens.taxibookings

import androidx.lifecycle.ViewModel

import app.api.AppConfigFetcher

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.distinctUntilChanged

import app.fetch.Fetcher

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import app.ui3.NavRoute
import app.ui3.NavigationController

import tormevan.app.data.taxi.ScheduledRide
import tormevan.app.data.taxi.TaxiScheduledRidesResponse

import results.TaxiScheduledRidesResult

import app.util2.RateRideTaxiRepository
import app.util2.invalidations
import rides.RenderScheduledRides
import rides.ScheduledRidesRequest

class TaxiScheduledRidesViewModel(
    val router: AppConfigFetcher,
    val navigator: NavigationController,
    repository: RateRideTaxiRepository
): ViewModel() {

    internal val scheduledRidesFetcher: Fetcher<TaxiScheduledRidesResponse> = Fetcher(
        fetchFn = ScheduledRidesRequest(repository, null),
        dispatcher = repository.invalidations,
        onUnauthorized = RenderScheduledRides(repository, null),
    )

    init {
        // An error is sent as a result before navigating up. An empty list without an error
        // navigates with a result whose error is null. A non-empty list keeps the screen open.
        scheduledRidesFetcher.onFetched = { response ->
            val error = response.error
            if (error == null) {
                // With no scheduled ride left the sheet closes.
                if (response.scheduledRides.isEmpty()) navigator.navigate(
                    NavRoute.NavRouteOptions(
                        route = "taxiScheduledRidesRoute",
                        inclusive = true,
                        argument = NavRoute.NavArgument(
                            value = TaxiScheduledRidesResult(
                                error = null,
                            ),
                            name = "TaxiScheduledRidesResult",
                            key = "homeRoute",
                        )
                    )
                )
            } else {
                navigator.sendResult(
                    value = TaxiScheduledRidesResult(
                        error = error,
                    ),
                    name = "TaxiScheduledRidesResult",
                    key = "homeRoute",
                )
                navigator.navigate(NavRoute.NavigateUp)
            }
        }
    }
    /**
     * Holds the ids of rides to hide, and assigning a new list reruns the filter in rides.
     */
    @JvmField
    val refreshTrigger: MutableStateFlow<List<Int>> = MutableStateFlow(emptyList())

    /**
     * Stays null until both sources have a value, and keeps collecting for up to 5 seconds after
     * the last subscriber leaves. For example, rides with ids 1, 2 and 3 and a trigger of [2]
     * produce rides 1 and 3.
     */
    val rides: StateFlow<List<ScheduledRide>?> =
        combine(
            (scheduledRidesFetcher.flow).distinctUntilChanged().map { it.scheduledRides },
            refreshTrigger
        ) { data, cancelledOrderIds ->
            data.filterNot { cancelledOrderIds.contains(it.id) }
        }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000),
                null,
            )

}
