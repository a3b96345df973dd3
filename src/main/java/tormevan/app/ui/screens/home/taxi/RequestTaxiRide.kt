/*
 * Holds the state of the taxi ride-options screen and loads it from the server. getTaxiClasses
 * runs one tracked fetch at a time through the request launcher, sending the stops' addresses and
 * any chosen schedule. An error response opens an API error dialog. A success goes through
 * applyClasses, which showTaxiClasses also uses for classes loaded elsewhere. uiState combines
 * five of the mutable flows into a HomeUiState.Loaded, and clear cancels the fetch and resets
 * those same five flows.
 */
package tormevan.app.ui.screens.home.taxi

import app.apierror.compose.apiErrorRoute
import com.google.android.gms.maps.model.LatLng
import app.api.AppConfigFetcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import app.ui3.NavigationController
import requests.RequestLauncher
import tormevan.app.data.taxi.Place
import tormevan.app.data.taxi.TaxiClassesResponseError
import tormevan.app.data.taxi.TaxiClassesResponseSuccess
import tormevan.app.location.RiderLocationObserver
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs
import app.navigation.ApiErrorDialogRouter
import app.navigation.PaymentMethodRouter
import scheduling.ScheduleSelection
import app.util2.RateRideTaxiRepository
import tormevan.app.data.vehicle.SelectedPaymentMethod

class RequestTaxiRide(
    private val navigator: NavigationController,
    private val configRepository: RequestLauncher,
    private val taxiRepository: RateRideTaxiRepository,
    private val paymentMethodRouter: PaymentMethodRouter,
    private val locationObserver: RiderLocationObserver,
    private val lookingForTaxi: LookingForTaxi,
    private val appConfigFetcher: AppConfigFetcher,
    private val apiErrorDialogRouter: ApiErrorDialogRouter,
) {
    /**
     * The fetch in progress, kept so that a new call to getTaxiClasses or clear can cancel it.
     */
    private var fetchJob: Job? = null

    val selectedClassIdState = MutableStateFlow<Int?>(null)
    val classesResponseState = MutableStateFlow<TaxiClassesResponseSuccess?>(null)
    val placesState = MutableStateFlow<List<Place>?>(null)
    /** True while the ride request is on its way (RequestRideClick sets it). */
    @JvmField val isRequesting = MutableStateFlow(false)
    /**
     * Set to true by the fetch's start callback and back to false by its finish callback; it is
     * private, so only those callbacks and clear change it.
     */
    private val loadingState = MutableStateFlow(false)
    val scheduleState = MutableStateFlow<ScheduleSelection?>(null)
    /** The rider's payment method as the classes response names it (PaymentMethodObserver stores it from the home route). */
    @JvmField val selectedPaymentMethod = MutableStateFlow<SelectedPaymentMethod?>(null)

    // Combines the state flows into the UI state
    val uiState: Flow<HomeUiState.Loaded?> = combine(
        classesResponseState,
        placesState,
        loadingState,
        selectedClassIdState,
        scheduleState
    ) { response, places, isLoading, selectedClassId, schedule ->
        if (response == null || places == null) return@combine null
        // Each route point is a pair read as latitude at index 0 and longitude at index 1.
        // isScheduled comes from the response's scheduled data, not from the rider's own schedule
        // pick.
        HomeUiState.Loaded(
            places = places,
            classes = response.classes,
            selectedClassId = selectedClassId,
            isLoading = isLoading,
            routePointsEncoded = response.routePoints.map { LatLng(it[0], it[1]) },
            isScheduled = response.scheduledData != null,
            selectedSchedule = schedule?.let {
                // Shown only when both a date and a time are picked, so labels "Tomorrow" and
                // "10:30" give "Tomorrow, 10:30". If either is missing, the result is null.
                val date = it.date
                val time = it.time
                if (date != null && time != null) "${date.label}, ${time.label}" else null
            },
            desiredSchedule = response.scheduledData?.text
        )
    }

    fun getTaxiClasses(
        scope: CoroutineScope,
        places: List<Place>,
        onSuccess: () -> Unit,
        onFinished: () -> Unit
    ) {
        // The schedule is read once here, so changing it after this call does not change the
        // request being sent.
        val time = scheduleState.value
        fetchJob?.cancel()
        fetchJob = configRepository.launchRequest(
            scope = scope,
            onStart = {
                loadingState.value = true
            },
            request = {
                taxiRepository.fetchTaxiClasses(
                    addresses = places.map { it.address },
                    date = time?.date?.value,
                    time = time?.time?.value
                )
            },
            onSuccess = { result ->
                when (result) {
                    is TaxiClassesResponseError ->  navigator.navigate(
                        apiErrorRoute(
                            args = ApiErrorDialogArgs(
                                title = result.title,
                                message = result.message,
                                emoji = "⚠️"
                            )
                        )
                    )
                    is TaxiClassesResponseSuccess -> {
                        // onSuccess runs only after the new state is stored. onFinished is reached
                        // later, through the finish callback, after loading has been cleared.
                        applyClasses(places, result)
                        onSuccess()
                    }
                }
            },
            onFinish = {
                loadingState.value = false
                onFinished()
            }
        )
    }

    private fun applyClasses(places: List<Place>, response: TaxiClassesResponseSuccess) {
        placesState.value = places
        val classes = response.classes
        // Keeps the rider's class if the new list still has its id. For example, a selected id 3
        // with returned ids 1 and 2 falls back to 1.
        val currentSelection = classes.firstOrNull {
            it.id == selectedClassIdState.value
        }
        // Select the first class if the current selection is not among the returned classes
        if (currentSelection == null) {
            selectedClassIdState.value = classes.first().id
        }
        // The payment method is handed back as a named result that the home route listens for.
        navigator.sendResult(
            value = response.paymentMethod,
            name = "SelectedPaymentMethodResult",
            key = "homeRoute"
        )
        // The response is stored last. On a first load, uiState turns non-null only once the stops
        // and the class selection are already in place.
        classesResponseState.value = response
    }

    /** The ride options for [places] from classes loaded elsewhere (choosing a stop on the map). */
    fun showTaxiClasses(places: List<Place>, response: TaxiClassesResponseSuccess) = applyClasses(places, response)

    /**
     * After this, uiState emits null again. isRequesting and selectedPaymentMethod keep their
     * values.
     */
    fun clear() {
        fetchJob?.cancel()
        selectedClassIdState.value = null
        classesResponseState.value = null
        loadingState.value = false
        placesState.value = null
        scheduleState.value = null
    }
}
