/*
 * Backs the vehicle card on the sharing home screen. It ends, starts, pauses and resumes rides,
 * reserves vehicles, toggles addons and opens info dialogs. The ride requests go through
 * RequestLauncher.launchRequest, whose onStart and onFinish hooks raise and lower a flag around
 * the call. Four of those flags merge into loading, which the card reads as isBusy and, inverted,
 * as actionsEnabled. A successful answer leads to navigation (end-ride, start-ride or reservation
 * screen), to the error route with the response message, or to a result sent to the home route.
 * Several flows are handed to handler classes that receive this view model itself.
 */
package tormevan.app.ui.screens.home.sharing

import app.home.EndRideEvent
import app.ui.sharing.NavigationResultPopHandler
import app.ui.sharing.StartRideButtonClickHandler
import androidx.lifecycle.ViewModel

import dialog.DialogHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine

import tormevan.app.location.RiderLocationObserver
import tormevan.app.ui.screens.endride.EndRideArgs
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs

import requests.RequestLauncher
import endridescreen.endRideDestination
import app.apierror.compose.apiErrorRoute
import app.navigation.HandleVehicleStatusResponseUseCase
import app.navigation.IdVerificationRouter
import app.navigation.PaymentMethodRouter
import app.data.vehicle.RateRideRepository
import app.ui3.NavigationController
import androidx.lifecycle.viewModelScope
import app.anchored.RouteEncoder
import app.reservation.ui.ReservationEvent
import app.results.NavigationEvent
import app.ui.sharing.NavigationLocationHandler
import app.ui.sharing.NavigationResultFlowHandler
import app.ui3.NavRoute
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import tormevan.app.data.vehicle.Addon
import tormevan.app.data.vehicle.Vehicle
import tormevan.app.ui.screens.reservation.ReservationArgs
import app.home.VehiclePauseStateUpdatedResult
import app.ui.sharing.ContinueRideResultHandler
import tormevan.app.data.vehicle.ContinueRideResponseError
import tormevan.app.data.vehicle.ContinueRideResponseSuccess
import app.navigation.NavigationResultKey
import tormevan.app.ui.screens.startride.StartRideArgs

class VehicleCardViewModel(
    @JvmField val navigator: NavigationController,
    private val configRepository: RequestLauncher,
    private val locationObserver: RiderLocationObserver,
    val rideRepository: RateRideRepository,
    private val paymentMethodRouter: PaymentMethodRouter,
    private val idVerificationRouter: IdVerificationRouter,
    private val handleVehicleStatusResponseUseCase: HandleVehicleStatusResponseUseCase,
    private val dialogHelper: DialogHelper,
) : ViewModel() {

    /**
     * Public and mutable, so code holding this view model can raise it; its read-only view feeds
     * loading.
     */
    val vehicleLoading = MutableStateFlow(false)
    private val vehicleLoadingFlow = vehicleLoading.asStateFlow()

    private val riderLoading = MutableStateFlow(false)
    private val riderLoadingFlow = riderLoading.asStateFlow()

    private val endRideLoading = MutableStateFlow(false)
    private val endRideLoadingFlow = endRideLoading.asStateFlow()

    val locationLoading = MutableStateFlow(false)
    private val locationLoadingFlow = locationLoading.asStateFlow()

    /**
     * True while any of the four flags is true; all start false, so loading starts false. For
     * example, with only endRideLoading set it is true. The pausing, reserving and startingRide
     * flags are separate and do not feed it.
     */
    val loading = combine(
        vehicleLoadingFlow,
        riderLoadingFlow,
        endRideLoadingFlow,
        locationLoadingFlow
    ) { vehicleLoad, riderLoad, endRideLoad, locationLoad ->
        vehicleLoad || riderLoad || endRideLoad || locationLoad
    }

    /**
     * The end-ride screen opens only when the answer has success true and a vehicle. Any other
     * answer shows the error route, including success true with a null vehicle.
     */
    fun onEndRideButtonClick(scope: CoroutineScope, vehicleId: Int) {
        // The position is read once at click time, not when the request runs; with no known
        // location both coordinates are sent as null.
        val location = locationObserver.location.value

        configRepository.launchRequest(
            scope = scope,
            onStart = { endRideLoading.value = true },
            request = { rideRepository.fetchRideLocation(vehicleId, location?.longitude, location?.latitude) },
            onSuccess = { vehicleStatusEndingRideResponse ->
                val vehicle = vehicleStatusEndingRideResponse.vehicle
                if (vehicleStatusEndingRideResponse.success == true && vehicle != null) {
                    val descriptions = vehicleStatusEndingRideResponse.descriptions

                    navigator.navigate(
                        endRideDestination(
                            EndRideArgs(
                                vehicle.rideId,
                                "SHARING",
                                vehicle.completed,
                                descriptions,
                                vehicle.vehicleTypeId
                            )
                        )
                    )

                    // Brief pause after navigating
                    delay(100L)
                } else {
                    // A null message becomes an empty string rather than skipping the dialog.
                    navigator.navigate(
                        apiErrorRoute(ApiErrorDialogArgs(vehicleStatusEndingRideResponse.message.orEmpty()))
                    )
                }
            },
            onFinish = { endRideLoading.value = false }
        )
    }

    // What the vehicle card reads, under the names it uses.
    val isBusy: Flow<Boolean> get() = loading
    // Card actions (group-ride chips, addons) are off while a request of the card runs.
    val actionsEnabled: Flow<Boolean> = loading.map { !it }
    /**
     * These expose the constructor objects under other names; sessionStore and reservationManager
     * are getters that return the same objects each time.
     */
    @JvmField val locationProvider: RiderLocationObserver = locationObserver
    val sessionStore: PaymentMethodRouter get() = paymentMethodRouter
    @JvmField val requestHandler: RequestLauncher = configRepository
    val reservationManager: RateRideRepository get() = rideRepository

    /**
     * Set by both pauseOrResume and resumeRide, so isPausing is also true while a resume runs.
     */
    private val pausing = MutableStateFlow(false)
    val isPausing: StateFlow<Boolean> = pausing.asStateFlow()
    /**
     * The same flow as endRideLoadingFlow, so it tracks onEndRideButtonClick and endRide.
     */
    val isEndingRide: StateFlow<Boolean> get() = endRideLoadingFlow
    val reserving = MutableStateFlow(false)
    val isReserving: StateFlow<Boolean> = reserving.asStateFlow()
    private val startingRide = MutableStateFlow(false)
    val isStartingRide: StateFlow<Boolean> = startingRide.asStateFlow()
    /**
     * The very same MutableStateFlow as startingRide, so a write through it shows in
     * isStartingRide; startRide's onFinish resets it.
     */
    @JvmField val isStartRideLoading: MutableStateFlow<Boolean> = startingRide

    /**
     * Only an alias; calling it is the same as tapping the card's end-ride button.
     */
    fun endRide(scope: CoroutineScope, vehicleId: Int) = onEndRideButtonClick(scope, vehicleId)

    fun onHelpClick(vehicle: Vehicle) {
        // Title and message are passed as keys, not text, and the vehicle code goes in as the
        // subtitle.
        dialogHelper.show(ApiErrorDialogArgs(titleKey = "vehicle.help.title", messageKey = "vehicle.help.description", subtitle = vehicle.code))
    }

    fun onAddonsInfoClick(vehicle: Vehicle) {
        // The title is the vehicle's own addonsTitle text, while the message is a key.
        dialogHelper.show(ApiErrorDialogArgs(title = vehicle.addonsTitle, messageKey = "addons.info.description"))
    }

    fun onManualLockInfoClick(message: String) {
        dialogHelper.show(ApiErrorDialogArgs(message = message))
    }

    /**
     * Outside a ride a tap toggles the addon for the next ride (kept as addon id and vehicle type
     * id); the addons of a running ride are fixed.
     */
    fun onAddonClick(addon: Addon, isSelected: Boolean, vehicle: Vehicle, isInRide: Boolean) {
        // During a ride a tap changes nothing.
        if (isInRide) return
        val selected = rideRepository.selectedAddons
        // isSelected comes from the caller and is not read from the set. Deselecting removes every
        // pair with this addon id, whatever its vehicle type, and keeps insertion order in a
        // LinkedHashSet. Selecting adds the pair, and the set does not store it twice. Example:
        // starting from {(3,1)}, selecting addon 5 on type 2 gives {(3,1),(5,2)}; deselecting 3
        // then gives {(5,2)}.
        selected.value = if (isSelected) {
            selected.value.filterTo(LinkedHashSet()) { it.first != addon.id }
        } else {
            selected.value + (addon.id to vehicle.typeId)
        }
    }

    /**
     * The only caller of pauseOrResume passes paused = true.
     */
    fun pauseRide(vehicleId: Int) = pauseOrResume(vehicleId, true) { rideRepository.pauseRide(vehicleId) }

    /** Continuing runs through ContinueRideResultHandler: done, the home screen unpauses the ride; else funds or the message. */
    fun resumeRide(vehicleId: Int) {
        configRepository.launchRequest(
            scope = viewModelScope,
            onStart = { pausing.value = true },
            request = { rideRepository.resumeRide(vehicleId) },
            onSuccess = { response ->
                val result = if (response.success == true) ContinueRideResponseSuccess()
                else ContinueRideResponseError(response.insufficientFunds, null, null, response.message)
                ContinueRideResultHandler(this@VehicleCardViewModel, vehicleId, null).invoke(result, null)
                rideRepository.refreshRides()
            },
            onFinish = { pausing.value = false },
        )
    }

    /** Done, the new pause state goes to the home screen, which applies it to the ride it shows. */
    private fun pauseOrResume(vehicleId: Int, paused: Boolean, request: suspend () -> tormevan.app.data.vehicle.VehicleStatusResponse) {
        configRepository.launchRequest(
            scope = viewModelScope,
            onStart = { pausing.value = true },
            request = request,
            onSuccess = { response ->
                if (response.success != true) {
                    // A failed answer shows the error route and sends no pause result.
                    navigator.navigate(apiErrorRoute(ApiErrorDialogArgs(response.message.orEmpty())))
                } else {
                    // The result travels under the key's name to "homeRoute", carrying the vehicle
                    // id and the new paused value.
                    navigator.sendResult(VehiclePauseStateUpdatedResult(vehicleId, paused), NavigationResultKey.VehiclePauseStateUpdatedResult.name, "homeRoute")
                }
                rideRepository.refreshRides()
            },
            onFinish = { pausing.value = false },
        )
    }

    /** Starts the ride; the answer goes through the shared vehicle-status handling (ID check, funds, unlock). */
    fun startRide(scope: CoroutineScope, vehicleId: Int, paymentMethodId: String?, addonIds: List<Int>) {
        // onStart hands off to StartRideButtonClickHandler; onFinish clears startingRide whatever
        // the outcome.
        configRepository.launchRequest(
            scope = scope,
            onStart = { StartRideButtonClickHandler(this@VehicleCardViewModel, null).invokeSuspend(Unit) },
            request = { rideRepository.startRide(vehicleId, paymentMethodId, addonIds) },
            onSuccess = { response ->
                handleVehicleStatusResponseUseCase.handleResponse(response) {
                    // The selection is cleared inside the callback given to handleResponse, after
                    // the addons were already sent as addonIds.
                    rideRepository.selectedAddons.value = emptySet()
                    rideRepository.refreshRides()
                    // The start-ride screen gets the id and typeId of the object handleResponse
                    // passes in.
                    navigator.navigate(StartRideArgs.route(StartRideArgs(it.id, it.typeId)))
                }
            },
            onFinish = { startingRide.value = false },
        )
    }

    /**
     * Opens the reservation screen for the vehicle once no ID verification step is pending (else its
     * dialog); the confirmation comes back as [onReservationResult].
     */
    fun reserve(vehicle: Vehicle) = idVerificationRouter.checkIdVerification {
        // A new Moshi instance builds the JSON on each call.
        val json = Moshi.Builder().build().adapter(ReservationArgs::class.java)
            .toJson(ReservationArgs(vehicle.id, vehicle.name, vehicle.freeReservationMinutes))
        // The % is escaped before the +, so the %2B added for a plus is not escaped again.
        // Example: "a+b%" becomes "a+b%25", then "a%2Bb%25"; in the reverse order it would end as
        // "a%252Bb%25".
        navigator.navigate(NavRoute.NavigateTo("reservationRoute/" + RouteEncoder.encode(json.replace("%", "%25").replace("+", "%2B"))))
    }

    /**
     * Reserves the confirmed vehicle at the rider's last position (none: no position sent), through
     * NavigationLocationHandler. ID verification comes first, then payment, then deposit or top-up
     * (wallet); otherwise the reservation counts down in the home header.
     */
    fun onReservationResult(result: ReservationEvent) {
        // The handler gets this view model, so it reaches the aliases above; its second argument
        // is null.
        NavigationLocationHandler(this, null).invoke(result, null)
    }

    /** The cancel screen's confirmation: the reservation is freed through NavigationResultFlowHandler. */
    fun onCancelReservationResult(event: NavigationEvent) {
        NavigationResultFlowHandler(this, null).invoke(event, null)
    }

    /** An end-ride request from another screen (the vehicle id) ends that ride as the card's button does. */
    fun onEndRideEvent(scope: CoroutineScope, vehicleId: Int) {
        // The id is wrapped in an EndRideEvent, and the caller's scope is passed on for the
        // request.
        NavigationResultPopHandler(this, scope, null).invoke(EndRideEvent(vehicleId), null)
    }
}
