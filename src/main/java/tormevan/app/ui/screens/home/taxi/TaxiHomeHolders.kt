package tormevan.app.ui.screens.home.taxi

import com.google.android.gms.maps.model.LatLng
import app.apierror.compose.apiErrorRoute
import app.ui3.NavigationController
import app.util2.RateRideTaxiRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import requests.RequestLauncher
import retrofit2.HttpException
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.StateFlow
import tormevan.app.data.taxi.Place
import tormevan.app.data.taxi.TaxiClassesResponseSuccess
import tormevan.app.location.RiderLocationObserver
import app.ride.ui.RequestRideClick
import app.taxi.ui.startBlock

/**
 * The ride being planned, as TaxiHomeViewModel reads it: RequestTaxiRide's places, taxi classes,
 * chosen class and schedule, shown as RideOptions; [uiState] is null while nothing is planned.
 */
class RideTracker(
    val locationObserver: RiderLocationObserver,
    val request: RequestTaxiRide,
    private val repository: RateRideTaxiRepository,
    private val navigator: NavigationController,
) {
    val places: MutableStateFlow<List<Place>?> get() = request.placesState
    val taxiClasses: MutableStateFlow<TaxiClassesResponseSuccess?> get() = request.classesResponseState
    val selectedClassId: MutableStateFlow<Int?> get() = request.selectedClassIdState
    /** True while the ride request is on its way (the request button shows progress). */
    val requesting: MutableStateFlow<Boolean> get() = request.isRequesting
    val uiState: Flow<TaxiHomeState?> = combine(request.uiState, requesting) { loaded, requesting ->
        loaded?.let {
            TaxiHomeState.RideOptions(
                it.classes, it.places, it.selectedClassId, requesting || it.isLoading, it.isScheduled,
                it.selectedSchedule, it.desiredSchedule, it.routePointsEncoded,
            )
        }
    }

    /**
     * Requests a taxi of the chosen class for the planned places (at the calendar's date and time when
     * one is chosen); [onRequested] once the backend took it, an error dialog with its message if not.
     */
    fun requestRide(scope: CoroutineScope, onRequested: () -> Unit) {
        val places = places.value ?: return
        val classId = selectedClassId.value ?: return
        val chosen = request.scheduleState.value
        RequestLauncher().launchRequest(
            scope,
            onStart = startBlock(RequestRideClick(request, null)),
            request = {
                repository.api.requestTaxiRide(places.joinToString("|") { it.address }, classId, chosen?.date?.value, chosen?.time?.value)
            },
            onSuccess = { onRequested() },
            onError = { error ->
                val message = (error as? HttpException)?.takeIf { it.code() == 400 }?.response()?.errorBody()?.string()
                    ?.let { body -> repository.moshi.adapter(Map::class.java).fromJson(body)?.get("message") as? String }
                if (message != null) navigator.navigate(apiErrorRoute(ApiErrorDialogArgs(message, emoji = "\u26a0\ufe0f")))
                message != null
            },
            onFinish = { requesting.value = false },
        )
    }

    fun reset() {
        request.clear()
        requesting.value = false
    }

    /** Planning starts over after a cancelled ride. */
    fun restart() = reset()
}

/** The choose-on-map step of the taxi home under the name the view model gives it. */
typealias HomeDataHolder = ChoosePlaceOnMap

/** The driver search is LookingForTaxi under the name the view model gives it. */
typealias TaxiSearch = LookingForTaxi

/** Starts the search: the view model's arguments in LookingForTaxi.startSearch's order. */
fun LookingForTaxi.start(rideId: Int, progress: Int, points: List<LatLng>, route: List<LatLng>) =
    startSearch(rideId, progress, ArrayList(points), route)

fun LookingForTaxi.stop() = clearSearch()

/** Non-null while a search runs. */
val LookingForTaxi.searchState: StateFlow<*> get() = searchTime

/** The route points ([lat, lng] pairs) under the name the view model reads. */
val TaxiClassesResponseSuccess.coordinates: List<List<Double>> get() = routePoints
