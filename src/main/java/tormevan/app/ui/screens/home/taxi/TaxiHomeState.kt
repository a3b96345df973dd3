package tormevan.app.ui.screens.home.taxi

import com.google.android.gms.maps.model.LatLng
import tormevan.app.data.taxi.Driver
import tormevan.app.data.taxi.Place
import tormevan.app.data.taxi.RideStatus
import tormevan.app.data.taxi.TaxiClassesResponseSuccess
import tormevan.app.data.taxi.TaxiRideResponseSuccess

/**
 * The one state of the taxi home. TaxiHomeView reads it under this name, TaxiHomeViewModel builds
 * it as TaxiHomeUiState: Initial while loading, WhereToGo when idle, then ChooseOnMap, RideOptions,
 * SearchingDriver and ActiveRide.
 */
sealed class TaxiHomeState {
    data object Initial : TaxiHomeState()

    data class WhereToGo(val isLoading: Boolean) : TaxiHomeState()

    data class ChooseOnMap(
        val pointType: PointType,
        val place: Place?,
        val isLoading: Boolean,
        val isConfirmEnabled: Boolean,
    ) : TaxiHomeState()

    data class RideOptions(
        val taxiClasses: List<TaxiClassesResponseSuccess.TaxiClass>,
        val places: List<Place>,
        val selectedClassId: Int?,
        val isRequestInProgress: Boolean,
        val isCalendarVisible: Boolean,
        val scheduledDate: String?,
        val scheduledTime: String?,
        val route: List<LatLng>,
    ) : TaxiHomeState()

    /** The search's seconds so far; [timeoutSeconds] is LookingForTaxi's progress value: the ride's id. */
    data class SearchingDriver(
        val searchSeconds: Int,
        val timeoutSeconds: Int,
        val points: List<LatLng>,
        val route: List<LatLng>,
    ) : TaxiHomeState()

    /** A ride with a driver: accepted, driver arrived or started. */
    data class ActiveRide(
        val id: Int,
        val status: RideStatus,
        val details: String?,
        val driver: Driver?,
        val ridePlaces: List<TaxiRideResponseSuccess.RidePlace>,
        val route: List<LatLng>,
        val currentStopIndex: Int,
    ) : TaxiHomeState() {
        val places get() = ridePlaces
        val currentStop get() = currentStopIndex
        val ride get() = this
        val carLocation get() = driver?.position ?: ridePlaces.first().location
        val carIconUrl get() = driver?.carIconUrl
    }

    enum class PointType { Start, End }
}

/** The name TaxiHomeViewModel gives the state. */
typealias TaxiHomeUiState = TaxiHomeState
