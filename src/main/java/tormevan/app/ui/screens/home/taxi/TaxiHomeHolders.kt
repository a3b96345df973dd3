package tormevan.app.ui.screens.home.taxi

import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import tormevan.app.data.taxi.Place
import tormevan.app.data.taxi.TaxiClassesResponseSuccess
import tormevan.app.location.RiderLocationObserver

/**
 * The ride being planned (places, taxi classes, the chosen class and schedule) that TaxiHomeViewModel
 * shows as RideOptions; [uiState] is null while nothing is planned. RequestTaxiRide (README
 * left-out list) is the piece that loads the classes into it.
 */
class RideTracker(val locationObserver: RiderLocationObserver) {
    val places = MutableStateFlow<List<Place>?>(null)
    val taxiClasses = MutableStateFlow<TaxiClassesResponseSuccess?>(null)
    val selectedClassId = MutableStateFlow<Int?>(null)
    /** The calendar's choice (TaxiCalendarResult), kept for the next classes request. */
    val schedule = MutableStateFlow<Any?>(null)
    val uiState = MutableStateFlow<TaxiHomeState?>(null)

    fun reset() {
        places.value = null
        taxiClasses.value = null
        selectedClassId.value = null
        schedule.value = null
        uiState.value = null
    }

    /** Planning starts over after a cancelled ride. */
    fun restart() = reset()
}

/**
 * The choose-on-map step of the taxi home (ChooseOnMap): [uiState] is null while no point is
 * being chosen; [mapCenter] is the last camera centre the map reported.
 */
class HomeDataHolder {
    val uiState = MutableStateFlow<TaxiHomeState?>(null)
    val mapCenter = MutableStateFlow<LatLng?>(null)
}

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
