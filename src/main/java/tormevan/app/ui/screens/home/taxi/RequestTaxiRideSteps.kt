package tormevan.app.ui.screens.home.taxi

import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import tormevan.app.data.taxi.Place
import tormevan.app.data.taxi.TaxiClassesResponseSuccess

/** The ride options RequestTaxiRide builds; RideTracker shows them as TaxiHomeState.RideOptions. */
sealed class HomeUiState {
    data class Loaded(
        val places: List<Place>,
        val classes: List<TaxiClassesResponseSuccess.TaxiClass>,
        val selectedClassId: Int?,
        val isLoading: Boolean,
        val routePointsEncoded: List<LatLng>,
        val isScheduled: Boolean,
        val selectedSchedule: String?,
        val desiredSchedule: String?,
    ) : HomeUiState()
}

/**
 * The where-to screen's last step: the taxi classes for the chosen [waypoints]; [onResult] once they
 * are loaded (home then shows the ride options), [onError] when loading ended without them.
 */
fun RequestTaxiRide.execute(scope: CoroutineScope, waypoints: List<Place>, onResult: () -> Unit, onError: () -> Unit) {
    var loaded = false
    getTaxiClasses(scope, waypoints, { loaded = true; onResult() }, { if (!loaded) onError() })
}
