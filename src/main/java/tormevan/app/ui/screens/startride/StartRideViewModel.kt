/*
 * Drives the start-ride screen. At construction it reads the vehicle ids from the route's JSON
 * argument. It loads the vehicle type's START tutorial through Fetcher and sends the unlock
 * request through RequestLauncher. uiState keeps its upstream for five seconds after the last
 * collector leaves, so a brief gap such as a configuration change does not drop it. Navigation
 * goes through NavigationController: it closes the screen, opens the error dialog or opens
 * support.
 */
package tormevan.app.ui.screens.startride

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.anchored.RouteEncoder
import app.api.AppConfigFetcher
import app.apierror.compose.apiErrorRoute
import app.data.vehicle.RateRideRepository
import app.fetch.Fetcher
import app.ui3.NavRoute
import app.ui3.NavigationController
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import requests.RequestLauncher
import support.supportNavigation
import tormevan.app.ui.screens.support.SupportArgs
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs
import tutorial.FetchTutorialBlock
import tutorial.TutorialRepository
import tutorial.TutorialResultBlock

/**
 * The start-ride screen, opened once the ride has started: the START tutorial of the vehicle's
 * type, then unlocking the vehicle, which closes the screen; support is one tap away.
 */
class StartRideViewModel(
    savedStateHandle: SavedStateHandle,
    tutorials: TutorialRepository,
    val strings: AppConfigFetcher,
    private val rideRepository: RateRideRepository,
    private val navigator: NavigationController,
    private val launcher: RequestLauncher,
) : ViewModel() {
    /**
     * A missing route argument throws while the view model is built, and JSON that decodes to null
     * fails on !!.
     */
    val args: StartRideArgs = StartRideArgs.adapter.fromJson(
        RouteEncoder.decode(savedStateHandle.get<String>("argumentPlaceholder") ?: throw Throwable("argumentPlaceholder not set")),
    )!!

    /** Loading until the tutorial comes, then its steps. */
    val uiState: StateFlow<TutorialState> = Fetcher(
        fetchFn = FetchTutorialBlock(tutorials, args.vehicleTypeId, "START", null),
        dispatcher = tutorials.dispatcher,
        onUnauthorized = TutorialResultBlock(tutorials, null),
    ).flow.map<_, TutorialState> { TutorialState.Success(it.steps) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), TutorialState.Loading)

    /**
     * Set by the launcher's onStart and cleared by its onFinish, whatever the response.
     */
    private val unlocking = MutableStateFlow(false)
    val isUnlocking: StateFlow<Boolean> = unlocking.asStateFlow()

    /** Unlocks the ride's vehicle; done, the screen closes; refused, the server's message shows. */
    fun onUnlockClick() {
        // Each tap starts a new request; the screen stops further taps by disabling the button
        // while isUnlocking is true.
        launcher.launchRequest(
            scope = viewModelScope,
            onStart = { unlocking.value = true },
            request = { rideRepository.unlockVehicle(args.vehicleId) },
            onSuccess = { response ->
                if (response.success == true) {
                    // Reached only when success is exactly true. False or null takes the error
                    // branch.
                    navigator.navigate(NavRoute.NavigateUp)
                } else {
                    // A null server message is shown as an empty string in the error dialog.
                    navigator.navigate(apiErrorRoute(ApiErrorDialogArgs(response.message.orEmpty())))
                }
            },
            onFinish = { unlocking.value = false },
        )
    }

    fun onSupportClick() = navigator.navigate(supportNavigation(SupportArgs("SHARING")))

    /**
     * Closes the screen without unlocking.
     */
    fun onBackClick() = navigator.navigate(NavRoute.NavigateUp)
}
