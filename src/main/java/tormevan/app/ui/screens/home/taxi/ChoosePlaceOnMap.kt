package tormevan.app.ui.screens.home.taxi

import app.ride.ui.ConfirmFailureHandler
import app.ride.ui.ConfirmResultHandler
import app.ride.ui.ConfirmStartLoading
import app.ride.ui.ReverseGeocodeResult
import app.ride.ui.ReverseGeocodeStart
import app.taxi.ui.TaxiWhereToGoChooseOnMapResult
import app.taxi.ui.errorBlock
import app.taxi.ui.resultBlock
import app.taxi.ui.startBlock
import app.ui3.NavigationController
import app.util2.RateRideTaxiRepository
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import requests.RequestLauncher
import tormevan.app.data.taxi.Place
import tormevan.app.data.taxi.ReverseGeocodeResponse
import tormevan.app.data.taxi.TaxiClassesResult

/**
 * The choose-on-map step of the taxi home (TaxiHomeState.ChooseOnMap), started by where-to-go's
 * TaxiChooseOnMapResult for one of its stops: the place at the map's centre is reverse geocoded
 * (ReverseGeocodeStart / ReverseGeocodeResult); confirm asks for the taxi classes of the stops with it
 * (ConfirmStartLoading / ConfirmResultHandler / ConfirmFailureHandler) and the ride options show.
 */
class ChoosePlaceOnMap(
    @JvmField val navigator: NavigationController,
    @JvmField val rideRequest: RequestTaxiRide,
    private val repository: RateRideTaxiRepository,
) {
    /** A stop chosen on the map: its index among the stops and the place. */
    data class PlaceSelected(@JvmField val index: Int, @JvmField val place: Place)

    private val launcher = RequestLauncher()
    private var geocodeJob: Job? = null
    private val choosing = MutableStateFlow<TaxiWhereToGoChooseOnMapResult?>(null)

    @JvmField val isGeocoding = MutableStateFlow(false)
    @JvmField val isConfirming = MutableStateFlow(false)
    /** The place at the map's centre (an empty place where the lookup found no address). */
    @JvmField val selectedPlace = MutableStateFlow<Place?>(null)

    /** The last camera centre the map reported. */
    val mapCenter = MutableStateFlow<LatLng?>(null)

    /** Null while no point is being chosen. */
    val uiState: Flow<TaxiHomeState?> = combine(choosing, selectedPlace, isGeocoding, isConfirming) { choice, place, geocoding, confirming ->
        choice?.let {
            TaxiHomeState.ChooseOnMap(
                if (it.waypointIndex == 0) TaxiHomeState.PointType.Start else TaxiHomeState.PointType.End,
                place, geocoding || confirming, place != null && place.address.isNotEmpty() && !geocoding && !confirming,
            )
        }
    }

    /** Starts choosing the stop where-to-go asked for; its place so far (if any) is the first choice. */
    fun start(result: TaxiWhereToGoChooseOnMapResult) {
        choosing.value = result
        selectedPlace.value = result.waypoints.getOrNull(result.waypointIndex)?.takeIf { it.address.isNotEmpty() }
    }

    /** The place at [center]; a lookup still running is dropped. */
    fun reverseGeocode(scope: CoroutineScope, center: LatLng) {
        mapCenter.value = center
        if (choosing.value == null) return
        geocodeJob?.cancel()
        geocodeJob = launcher.launchRequest(
            scope,
            startBlock(ReverseGeocodeStart(this, null)),
            { repository.resolvePlace(center.longitude, center.latitude) },
            resultBlock<ReverseGeocodeResponse>(ReverseGeocodeResult(this, center, null)),
            onFinish = { isGeocoding.value = false },
        )
    }

    /** The stops with the chosen place asked for their taxi classes. */
    fun confirm(scope: CoroutineScope) {
        val choice = choosing.value ?: return
        val place = selectedPlace.value ?: return
        val places = choice.waypoints.toMutableList().also { it[choice.waypointIndex] = place }
        launcher.launchRequest(
            scope,
            startBlock(ConfirmStartLoading(this, null)),
            { repository.fetchTaxiClasses(places.map { it.address }, null, null) },
            resultBlock<TaxiClassesResult>(ConfirmResultHandler(this, places, null)),
            errorBlock(ConfirmFailureHandler(this, null)),
        )
    }

    fun onConfirmError() {
        isConfirming.value = false
    }

    /** The ride options show: choosing ends. */
    fun onConfirmSuccess() {
        isConfirming.value = false
        clear()
    }

    fun clear() {
        geocodeJob?.cancel()
        choosing.value = null
        selectedPlace.value = null
        isGeocoding.value = false
    }
}
