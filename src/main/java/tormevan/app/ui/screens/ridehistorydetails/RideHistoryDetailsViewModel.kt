/*
 * Backs the ride history details screen. It decodes the route's ride id and controlFlow, fetches
 * that ride through a Fetcher and exposes it as a StateFlow, and downloads the ride's receipt on
 * request. The Fetcher is also given repository.refreshTrigger and an onUnauthorized handler built
 * from HistoryClearContinuation. A separate loading flag blocks a new download while one is
 * running, and the screen's text comes from dispatcher.localizedStrings.
 */
package tormevan.app.ui.screens.ridehistorydetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.AppConfigFetcher
import kotlinx.coroutines.flow.distinctUntilChanged
import com.squareup.moshi.Moshi
import requests.RequestLauncher
import app.fetch.Fetcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import app.ridehistory.paging.HistoryClearContinuation
import app.ridehistory.paging.HistoryItemFetchContinuation
import app.ridehistory.paging.RideHistoryRepository
import app.ridehistory.paging.refreshTrigger
import app.anchored.RouteEncoder
import app.ui3.NavigationController
import app.ui3.NavRoute
import kotlinx.coroutines.launch
import timber.log.Timber
import app.ui3.ToastManager
import unnamed.MiscUtils

class RideHistoryDetailsViewModel(
        savedStateHandle: SavedStateHandle,
        private val repository: RideHistoryRepository,
        private val navigator: NavigationController,
        private val dispatcher: AppConfigFetcher,
        private val sessionStore: RequestLauncher,
        private val messages: ToastManager
) : ViewModel(){

    /**
     * Declared before detailsState, whose initializer reads rideId and controlFlow from it.
     */
    private val args =
            (savedStateHandle.get<String>("argumentPlaceholder")
            ?: throw Throwable("argumentPlaceholder not set"))
            .let { RouteEncoder.decode(it) }
            .let {
                MiscUtils.invokeProxy(Moshi.Builder(),
                    RideHistoryDetailsArgs::class.java,
                    it)
            }

    /**
     * distinctUntilChanged drops repeated equal values. stateIn starts with null, keeps the
     * upstream collected while any subscriber remains and for 5000 ms after the last one leaves,
     * and then stops it.
     */
    private val detailsState = (
            Fetcher(
                    HistoryItemFetchContinuation(repository, args.rideId, args.controlFlow)::invoke,
                    repository.refreshTrigger,
                    onUnauthorized = HistoryClearContinuation(repository)::invoke
                    ).flow
            ).distinctUntilChanged()
            .stateIn(
                    scope = viewModelScope,
                    started = SharingStarted.WhileSubscribed(5000),
                    initialValue = null
                    )

   /**
    * Private mutable flag; only its read-only view is exposed, through downloading.
    */
   private val isLoadingFlow = MutableStateFlow(false)
   private val isLoading = isLoadingFlow.asStateFlow()

    /** The ride's details from user/history/item, null until they arrive. */
    val details get() = detailsState

    fun onBackButtonPressed() = navigator.navigate(NavRoute.NavigateUp)

    val strings get() = dispatcher.localizedStrings()

    val downloading get() = isLoading

    /** Saves the ride's receipt as receipt_<id>.txt (see RideHistoryRepository.downloadFileFromUrl). */
    fun onDownloadReceiptClick() {
        // Returns without action while details are still null or the ride has no receipt URL.
        val ride = details.value ?: return
        val url = ride.receiptUrl ?: return
        // A call made while a download is still in progress returns here.
        if (isLoadingFlow.value) return
        isLoadingFlow.value = true
        // The file is read and written off the main thread.
        viewModelScope.launch(repository.refreshTrigger) {
            // Failures are logged instead of thrown, so the flag below is reset even when the
            // download fails.
            runCatching { repository.downloadFileFromUrl(url, "receipt_${ride.id}.txt") }.onFailure { Timber.e(it) }
            isLoadingFlow.value = false
        }
    }
}
