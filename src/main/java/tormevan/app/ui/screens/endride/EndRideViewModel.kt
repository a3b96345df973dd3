/*
 * Backs the end ride screen: it decodes the route arguments, streams the end tutorial for the
 * ride's vehicle type as TutorialState, submits the end ride request with the latest rider
 * location, and opens the location mandatory screen. Collecting uiState also starts
 * NavigationEffect, so API error results for this route are observed only while something collects
 * the state.
 */
package tormevan.app.ui.screens.endride

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.anchored.RouteEncoder
import app.api.AppConfigFetcher
import config.RouteProvider
import destinations.LocationMandatoryDestination
import endridehandlers.EndRideFailureHandler
import endridehandlers.EndRideRequest
import endridehandlers.EndRideSuccessHandler
import app.home.toLatLng
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.ui3.NavigationController
import requests.RequestLauncher
import app.fetch.Fetcher
import app.data.vehicle.RateRideRepository as RideRepository
import tormevan.app.location.RiderLocationObserver
import tormevan.app.ui.screens.locationmandatory.LocationMandatoryArgs
import tutorial.FetchTutorialBlock
import tutorial.TutorialRepository
import tutorial.TutorialResultBlock
import unnamed.MiscUtils
import kotlin.coroutines.coroutineContext

class EndRideViewModel(
    savedStateHandle: SavedStateHandle,
    localizedStrings: TutorialRepository,
    val locationObserver: RiderLocationObserver,
    val rideRepository: RideRepository,
    val navigator: NavigationController,
    val dataSource: AppConfigFetcher,
    val launcher: RequestLauncher,
    val routeProvider: RouteProvider,
) : ViewModel() {
    /**
     * Decoded during construction from the saved state string, so a missing value throws and the
     * view model is never created. It must be declared before uiState, which reads
     * args.vehicleTypeId while initialising.
     */
    val args: EndRideArgs = MiscUtils.invokeProxy(
        Moshi.Builder(),
        EndRideArgs::class.java,
        RouteEncoder.decode(
            savedStateHandle.get<String>("argumentPlaceholder")
                ?: throw Throwable("argumentPlaceholder not set"),
        ),
    ) as EndRideArgs
    val locationOutdatedResultKey = "locationOutDatedResultCode"
    /**
     * Repeated equal tutorials are dropped and the rest are mapped to Success. The state starts as
     * Loading, and WhileSubscribed(5000) stops the upstream five seconds after the last collector
     * leaves, then restarts it and its onStart on the next subscription.
     */
    val uiState: StateFlow<TutorialState> = TutorialFlow(
        (
            Fetcher(
                fetchFn = FetchTutorialBlock(localizedStrings, args.vehicleTypeId, "END", null),
                dispatcher = localizedStrings.dispatcher,
                onUnauthorized = TutorialResultBlock(localizedStrings, null),
            ).flow
        ).distinctUntilChanged(),
    ).onStart {
        // Starts observing the navigation results of this route once the state is collected.
        CoroutineScope(coroutineContext).launch {
            // The launched job is a child of the collecting coroutine, so the observation is
            // cancelled when collection stops.
            NavigationEffect(this@EndRideViewModel)(this)
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), TutorialState.Loading)

    val supportDialogVisible = MutableStateFlow(false)
    val isSupportDialogVisible: StateFlow<Boolean> = supportDialogVisible.asStateFlow()

    /**
     * The location may be null, in which case both coordinate arguments of the request are null;
     * the request and its handlers are launched with viewModelScope.
     */
    fun submitEndRide() {
        val userCoordinate = locationObserver.location.value
        val latLng = userCoordinate?.toLatLng()

        launcher.launchRequest(
            scope = viewModelScope,
            request = EndRideRequest(this, latLng, userCoordinate, null),
            onSuccess = EndRideSuccessHandler(this, null),
            onError = EndRideFailureHandler(this),
        )
    }

    fun navigateToLocationMandatory() {
        val args = LocationMandatoryDestination.createCommand(
            LocationMandatoryArgs("alert_use_end_current_location")
        )
        navigator.navigate(args)
        // Any open support dialog is hidden once the navigation call has been issued.
        supportDialogVisible.value = false
    }
}
