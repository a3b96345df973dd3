/*
 * Reads RideHistoryListArgs from the route and feeds its control flow, or empty text when it is
 * null, to a pager. It keeps a copy of the localized strings that follows AppConfigFetcher.
 * Tapping a ride serializes RideHistoryDetailsArgs with the same control flow into the details
 * route.
 */
package tormevan.app.ui.screens.ridehistorylist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.anchored.RouteEncoder
import app.api.AppConfigFetcher
import app.localization.LocalizedStrings
import app.ridehistory.paging.HistoryPagerFactory
import app.ridehistory.paging.RideHistoryRepository
import app.ui3.NavRoute
import app.ui3.NavigationController
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import tormevan.app.data.ridehistory.RideHistory
import tormevan.app.ui.screens.ridehistorydetails.RideHistoryDetailsArgs

/**
 * The ride history list (route rideHistoryListRoute/{argumentPlaceholder}): the rides of the
 * control flow in the route's [RideHistoryListArgs], a page at a time; a ride opens its details.
 */
class RideHistoryListViewModel(
    savedStateHandle: SavedStateHandle,
    repository: RideHistoryRepository,
    private val navigator: NavigationController,
    strings: AppConfigFetcher,
) : ViewModel() {

    private val moshi = Moshi.Builder().build()

    private val args = (savedStateHandle.get<String>("argumentPlaceholder")
        ?: throw Throwable("argumentPlaceholder not set"))
        .let { moshi.adapter(RideHistoryListArgs::class.java).fromJson(RouteEncoder.decode(it))!! }

    /**
     * A null flow becomes "", and that value is used both by the pager and by the details args.
     */
    private val controlFlow = args.controlFlow.orEmpty()

    /**
     * Starts with the current strings. The init block keeps the value updated.
     */
    val localizerFlow = MutableStateFlow(strings.localizedStrings().value)

    /**
     * cachedIn keeps the loaded pages in viewModelScope, so a new collector reuses them instead of
     * loading again.
     */
    val historyListFlow: Flow<PagingData<RideHistory>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE), pagingSourceFactory = HistoryPagerFactory(repository, controlFlow))
            .flow.cachedIn(viewModelScope)

    init {
        viewModelScope.launch { strings.localizedStrings().collect { localizerFlow.value = it } }
    }

    /** The empty state's button: back to the home to take a first ride. */
    fun onNoRidesYetButtonClick() = navigator.navigate(NavRoute.NavigateUp)

    fun onRideHistoryItemClick(rideId: Int) {
        val json = moshi.adapter(RideHistoryDetailsArgs::class.java).toJson(RideHistoryDetailsArgs(rideId, controlFlow))
        // % is replaced first, so the %25 and %2B that this step adds are not rewritten. For
        // example, 50% becomes 50%25 before RouteEncoder.encode.
        val route = "rideHistoryDetailsRoute/{argumentPlaceholder}".replace(
            "{argumentPlaceholder}", RouteEncoder.encode(json.replace("%", "%25").replace("+", "%2B"))
        )
        navigator.navigate(NavRoute.NavigateTo(route, null, null))
    }

    fun onBackButtonPressed() = navigator.navigate(NavRoute.NavigateUp)

    private companion object {
        const val PAGE_SIZE = 10
    }
}
