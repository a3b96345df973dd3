package tormevan.app.ui.screens.home.sharing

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

internal class VehicleCardViewModel(
    private val navigator: NavigationController,
    private val configRepository: RequestLauncher,
    private val locationObserver: RiderLocationObserver,
    private val rideRepository: RateRideRepository,
    private val paymentMethodRouter: PaymentMethodRouter,
    private val idVerificationRouter: IdVerificationRouter,
    private val handleVehicleStatusResponseUseCase: HandleVehicleStatusResponseUseCase,
    private val dialogHelper: DialogHelper,
) : ViewModel() {

    private val vehicleLoading = MutableStateFlow(false)
    private val vehicleLoadingFlow = vehicleLoading.asStateFlow()

    private val riderLoading = MutableStateFlow(false)
    private val riderLoadingFlow = riderLoading.asStateFlow()

    private val endRideLoading = MutableStateFlow(false)
    private val endRideLoadingFlow = endRideLoading.asStateFlow()

    private val locationLoading = MutableStateFlow(false)
    private val locationLoadingFlow = locationLoading.asStateFlow()

    /**
     * Stays true while any of the four flags is set. All start false, so the first emission is
     * false.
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
     * The work runs in the caller's scope, so its lifetime follows that scope.
     */
    fun onEndRideButtonClick(scope: CoroutineScope, vehicleId: Int) {
        // The location is read once, at click time. If no fix is available yet, both coordinates
        // are sent as null rather than waiting for one.
        val location = locationObserver.location.value

        // endRideLoading is raised in onStart and lowered in onComplete, so the shared loading
        // flag covers the whole request.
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
                                descriptions
                            )
                        )
                    )

                    // Brief pause after navigating
                    delay(100L)
                } else {
                    // Any response without success == true and a vehicle lands here, including
                    // success with a null vehicle. A null message is shown as an empty string.
                    navigator.navigate(
                        apiErrorRoute(ApiErrorDialogArgs(vehicleStatusEndingRideResponse.message.orEmpty()))
                    )
                }
            },
            onFinish = { endRideLoading.value = false }
        )
    }
}
