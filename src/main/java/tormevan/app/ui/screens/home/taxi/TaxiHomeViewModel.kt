/*
 * Backs the taxi home screen by merging ride, planning, search and idle data into one UI state and
 * by sending camera, navigation and location-settings events to the map screen. Ride data comes
 * from a swappable fetcher held in _rideIdFetcher. Each response it emits can drive navigation,
 * the search and tracking helpers, and a switch to a fetcher for another ride id, and the combine
 * then picks which state to show. Camera requests read the current homeUiState and route, so they
 * reflect the latest fetch. Navigation results and session-key changes are observed only while
 * homeUiState is being collected.
 */
package tormevan.app.ui.screens.home.taxi

import android.app.PendingIntent
import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import app.apierror.compose.apiErrorRoute
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import app.core.analytics.ScreenTracking
import com.squareup.moshi.Moshi
import app.anchored.RouteEncoder
import app.fetch.Fetcher
import homeroutes.HomeRoutes
import requests.RequestLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import mapview.CameraCommand
import mapview.RideBanner
import mapview.toLatLng
import app.ui3.NavRoute
import app.ui3.NavigationController
import app.navigation.NavigationResultKey
import rateride.RateRideDestination
import app.nav.singleTopNavOptions
import app.navigation.observeResult
import tormevan.app.data.taxi.RideStatus
import tormevan.app.data.taxi.TaxiGetStatusResponseError
import tormevan.app.data.taxi.TaxiGetStatusResponseSuccess
import tormevan.app.data.taxi.TaxiOperationalZone
import tormevan.app.data.taxi.TaxiRideResponseError
import tormevan.app.data.taxi.TaxiRideResponseSuccess
import tormevan.app.location.RiderLocationObserver
import tormevan.app.ui.screens.rateride.RateRideArgs
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoArgs
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs
import settings.RiderSettingsRepository
import settings.SettingsRepository
import app.ui.taxicancel.TaxiCancelScheduledRideResult
import taxirepo.TaxiRepository
import taxirepo.rideFetcher
import taxirepo.statusFetcher
import taxirepo.zonesFetcher
import tormevan.app.data.taxi.TaxiRideResponse
import user.UserRepository
import user.observe
import kotlin.coroutines.coroutineContext
import app.ride.ui.EventObserver
import app.ride.ui.NavigationResultObserver
import app.ride.ui.PaymentMethodObserver
import app.ride.ui.PlaceResultObserver
import app.taxi.ui.resultBlock

class TaxiHomeViewModel(
    val translationProvider: SettingsRepository,
    private val userRepository: UserRepository,
    val locationObserver: RiderLocationObserver,
    val navigator: NavigationController,
    private val taxiRepository: TaxiRepository,
    private val launcher: RequestLauncher,
    val homeDataHolder: HomeDataHolder,
    val rideTracker: RideTracker,
    private val taxiSearch: TaxiSearch,
    private val rideSettingsState: RiderSettingsRepository,
) : ViewModel() {

    /**
     * Declared before _rideIdFetcher so that its null default is set first; the createRideFetcher
     * call in that initializer then writes this field and routePoints without being overwritten by
     * a later initializer.
     */
    private var rideIdArg: Int? = null
    /**
     * Session key used by the last successful ride fetch; a later key that differs triggers a
     * refetch.
     */
    private var fetchedKey: String? = null
    /**
     * Route from the last successful ride response, as LatLng pairs; it is cleared whenever the
     * fetcher is switched to no ride id.
     */
    private var routePoints: List<LatLng>? = null
    private var fetchJob: Job? = null

    /**
     * Replacing the value makes flatMapLatest drop the old fetcher's flow and collect the new one,
     * so ride data follows the fetcher set here.
     */
    val _rideIdFetcher = MutableStateFlow(createRideFetcher(null))

    val _rideCodeForPermissionRequest = MutableStateFlow<String?>(null)
    val rideCodeForPermissionRequestUiFlow: StateFlow<String?> = _rideCodeForPermissionRequest.asStateFlow()

    private val _loading = MutableStateFlow(false)

    private val _rideBanner = MutableStateFlow<RideBanner?>(null)
    val rideBanner: StateFlow<RideBanner?> = _rideBanner.asStateFlow()

    /**
     * WhileSubscribed(5000) keeps the zones upstream alive for five seconds after the last
     * collector leaves, and the state starts as an empty list.
     */
    val operationalZones: StateFlow<List<TaxiOperationalZone>> =
        (taxiRepository.zonesFetcher().flow).distinctUntilChanged()
            .map { it.zones }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * The UI state for the taxi home screen. An active ride is shown first,
     * otherwise the first present sub-state, otherwise the idle state.
     */
    val homeUiState: StateFlow<TaxiHomeUiState> = combine(
        _rideIdFetcher.flatMapLatest { fetcher ->
            (fetcher.flow).distinctUntilChanged().onEach { response ->
                if (response is TaxiRideResponseSuccess) {
                    // A default banner takes priority over text; without either, the banner is set
                    // to null and any previous one is cleared.
                    _rideBanner.value = if (response.defaultBanner) {
                        RideBanner.Default
                    } else {
                        response.bannerText?.let { RideBanner.Text(it) }
                    }
                    // Remaining wait until the server's next update, measured from receipt. For
                    // example, nextUpdateSeconds 10 received 4000 ms ago gives 10000 - 4000 = 6000
                    // ms; if 12000 ms have passed, the result is negative and is clamped to 0 so
                    // the refresh is due now.
                    val refreshDelay = response.nextUpdateSeconds?.let {
                        (it * 1000 - (SystemClock.elapsedRealtime() - response.receivedAt)).coerceAtLeast(0L)
                    }
                    if (refreshDelay != null) {
                        fetcher.scheduleRefresh(SystemClock.elapsedRealtime() + refreshDelay)
                    }
                    val ride = response.ride
                    if (ride != null) {
                        // Both navigate calls run for every response that carries a ride, before
                        // the status is checked.
                        navigator.navigate(NavRoute.NavRouteOptions("taxiScheduledRidesRoute", true))
                        navigator.navigate(NavRoute.NavRouteOptions("taxiCalendarRoute/{argumentPlaceholder}", true))
                        // Only a requested ride keeps the driver search running; every other
                        // status stops it.
                        if (ride.status == RideStatus.RideRequested) {
                            taxiSearch.start(
                                ride.id,
                                ride.searchProgress,
                                ride.places.map { it.location.toLatLng() },
                                routePoints ?: emptyList(),
                            )
                        } else {
                            taxiSearch.stop()
                            if (ride.status == RideStatus.RideStarted) {
                                rideTracker.reset()
                            } else if (ride.status == RideStatus.RideEnded) {
                                rideTracker.reset()
                                // An ended ride opens the rating screen and then drops back to a
                                // fetcher with no ride id, so this ride is not fetched again.
                                navigator.navigate(
                                    RateRideDestination.navigate(
                                        RateRideArgs(ride.title, ride.subtitle, ride.id, "TAXI"),
                                        singleTopNavOptions,
                                    ),
                                )
                                _rideIdFetcher.value = createRideFetcher(null)
                            }
                        }
                        val status = ride.status
                        if (status == RideStatus.RideRequested || status == RideStatus.RideAccepted ||
                            status == RideStatus.DriverArrived || status == RideStatus.RideStarted
                        ) {
                            // Switches to a fetcher keyed by this ride only when the id differs,
                            // so a response for the current ride does not replace its own fetcher
                            // again.
                            if (rideIdArg != ride.id) {
                                _rideIdFetcher.value = createRideFetcher(ride.id)
                            }
                        }
                    }
                } else if (response is TaxiRideResponseError && taxiSearch.searchState.value != null) {
                    taxiSearch.stop()
                    _rideIdFetcher.value = createRideFetcher(null)
                }
            }
        },
        _loading,
        homeDataHolder.uiState,
        rideTracker.uiState,
        taxiSearch.uiState,
    ) { response, loading, homeData, planning, lookingForTaxi ->
        if (response is TaxiRideResponseSuccess) {
            val ride = response.ride
            val status = ride?.status
            if (ride != null && status != null) {
                // Ride statuses matched by their enum position
                when (status.ordinal) {
                    // Stop number defaults to 1 when the ride gives none; route points come from
                    // the last successful fetch.
                    3, 5, 6 -> return@combine TaxiHomeState.ActiveRide(
                        ride.id,
                        status,
                        ride.details,
                        ride.driver,
                        ride.places,
                        routePoints ?: emptyList(),
                        ride.currentStop ?: 1,
                    )
                }
            }
        }
        lookingForTaxi ?: planning ?: homeData ?: TaxiHomeState.WhereToGo(loading)
    }.onStart {
        // onStart runs each time the upstream starts collecting, and this scope is tied to that
        // collector's context. The result observers below therefore live only while homeUiState is
        // being collected, and they are registered again on each restart.
        CoroutineScope(coroutineContext).launch {
            val handle = navigator.handle("homeRoute")
            handle.observeResult(
                NavigationResultKey.TaxiRideCanceledResult,
                this,
                resultBlock<Any?>(NavigationResultObserver(null, this@TaxiHomeViewModel)),
            )
            handle.observeResult(
                NavigationResultKey.TaxiCalendarResult,
                this,
                resultBlock<scheduling.ScheduleSelection?>(PlaceResultObserver(this@TaxiHomeViewModel, this, null)),
            )
            handle.observeResult(
                NavigationResultKey.SelectedPaymentMethodResult,
                this,
                resultBlock<tormevan.app.data.vehicle.SelectedPaymentMethod>(PaymentMethodObserver(rideTracker.request, null)),
            )
            handle.observeResult(
                NavigationResultKey.TaxiChooseOnMapResult,
                this,
                { result: app.taxi.ui.TaxiWhereToGoChooseOnMapResult -> homeDataHolder.start(result) },
            )
            handle.observeResult(
                NavigationResultKey.TaxiScheduledRidesResult,
                this,
                resultBlock<results.TaxiScheduledRidesResult>(EventObserver(null, this@TaxiHomeViewModel)),
            )
            handle.observeResult(
                NavigationResultKey.TaxiCancelScheduledRideResult,
                this,
                resultBlock<TaxiCancelScheduledRideResult>(TaxiHomeNavigationResultHandler(this@TaxiHomeViewModel, this, null)),
            )
            // Refetch the ride when the user changes after a successful fetch
            launch {
                // Compares against fetchedKey rather than the previous emission, so nothing is
                // refetched before the first successful fetch has recorded a key.
                userRepository.observe()
                    .distinctUntilChangedBy { it.sessionKey }
                    .collect { user ->
                        val key = fetchedKey
                        if (key != null && key != user.sessionKey) {
                            _rideIdFetcher.value.refresh()
                        }
                    }
            }
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), TaxiHomeState.Initial)

    /**
     * CONFLATED keeps only the newest camera command, so trySend never fails for lack of room and
     * a slow collector sees just the latest move.
     */
    private val navigationEvents = Channel<CameraCommand>(Channel.CONFLATED)
    val navigationFlow = navigationEvents.receiveAsFlow()

    /**
     * BUFFERED lets send suspend when the buffer is full, which is why centerOnUser is a suspend
     * function.
     */
    private val locationSettingsEvents = Channel<LocationSettingsState>(Channel.BUFFERED)
    val cancelFlow = locationSettingsEvents.receiveAsFlow()

    init {
        ScreenTracking.screenOpened("ride")
    }

    /**
     * With a known location, centers at once. Otherwise, if a location-settings intent is
     * available, the UI receives it to resolve. If neither holds, it still calls centerCamera,
     * whose state-specific bounds can apply without a user location.
     */
    suspend fun centerOnUser() {
        if (locationObserver.location.value != null) {
            centerCamera(true, false, true)
            return
        }
        val pendingIntent = locationObserver.locationSettingsIntent.value
        if (pendingIntent != null) {
            locationSettingsEvents.send(LocationSettingsState.LocationSettingsPendingIntentCenterUser(pendingIntent))
        } else {
            centerCamera(true, false, true)
        }
    }

    /**
     * With center true, fits the camera to the points that matter in the current UI state and
     * otherwise centers on the user's location. With center false, it only navigates home, and
     * only if navigateOtherwise is set.
     */
    fun centerCamera(center: Boolean, navigateOtherwise: Boolean, animate: Boolean) {
        if (center) {
            when (val state = homeUiState.value) {
                is TaxiHomeState.RideOptions -> {
                    val builder = LatLngBounds.Builder()
                    // LatLngBounds.Builder.build throws when nothing was included, so this flag
                    // tracks whether any point was added.
                    var empty = true
                    rideTracker.places.value?.forEach { place ->
                        builder.include(place.latLng())
                        empty = false
                    }
                    rideTracker.taxiClasses.value?.let { classes ->
                        for (point in classes.coordinates) {
                            builder.include(LatLng(point[0], point[1]))
                            empty = false
                        }
                    }
                    val trackedLocation = rideTracker.locationObserver.location.value
                    if (trackedLocation != null) {
                        builder.include(trackedLocation.toLatLng())
                        empty = false
                    }
                    // With no points, no bounds are sent and control falls through to centering on
                    // the user's location.
                    val cameraCommand = if (empty) null else CameraCommand.FitBounds(builder.build())
                    if (cameraCommand != null) {
                        navigationEvents.trySend(cameraCommand)
                        return
                    }
                }
                is TaxiHomeState.SearchingDriver -> {
                    val builder = LatLngBounds.Builder()
                    for (latLng in state.route) {
                        builder.include(latLng)
                    }
                    locationObserver.location.value?.let { builder.include(it.toLatLng()) }
                    navigationEvents.trySend(CameraCommand.FitBounds(builder.build()))
                    return
                }
                is TaxiHomeState.ActiveRide -> {
                    val builder = LatLngBounds.Builder()
                    builder.include(state.carLocation.toLatLng())
                    val status = state.status
                    // Ride statuses matched by their enum position
                    when (status.ordinal) {
                        // Positions 3 and 5 frame the last place and the user; position 6 frames
                        // the places before the current stop.
                        3, 5 -> {
                            builder.include(state.places.last().location.toLatLng())
                            locationObserver.location.value?.let { builder.include(it.toLatLng()) }
                        }
                        // Takes the stops before the current one. With currentStop 3, the first
                        // two places are included; with the default 1, take(0) adds none.
                        6 -> state.places.take(state.currentStop - 1).forEach { place ->
                            builder.include(place.location.toLatLng())
                        }
                    }
                    // For these two statuses the whole stored route is also framed.
                    if (status == RideStatus.RideAccepted || status == RideStatus.RideStarted) {
                        for (latLng in state.route) {
                            builder.include(latLng)
                        }
                    }
                    navigationEvents.trySend(CameraCommand.FitBounds(builder.build()))
                    return
                }
                else -> Unit
            }
            val location = locationObserver.location.value
            if (location != null) {
                navigationEvents.trySend(
                    if (animate) CameraCommand.CenterOnLocation(location) else CameraCommand.MoveToLocation(location),
                )
            }
            return
        }
        if (navigateOtherwise) {
            navigator.navigate(HomeRoutes.navigate())
        }
    }

    /**
     * Builds a ride fetcher for the given id (null meaning no specific ride) and records that id
     * in rideIdArg. Its callbacks report errors through a dialog and, on success, store the
     * session key, ride code and route that other members read.
     */
    fun createRideFetcher(rideId: Int?): Fetcher<TaxiRideResponse> {
        rideIdArg = rideId
        // Clearing the route here makes the routePoints == null argument below true for a fetcher
        // with no ride id.
        if (rideId == null) {
            routePoints = null
        }
        // Captured when a fetch starts and promoted to fetchedKey only on success, so a failed
        // fetch leaves the last good key in place.
        var pendingKey: String? = null
        return taxiRepository.rideFetcher(rideId, routePoints == null).apply {
            ttlMillis = 60000
            // The onStart callback reads the current session key before the request runs.
            onStart = {
                pendingKey = userRepository.observe().first().sessionKey
            }
            onFetched = { response ->
                if (response is TaxiRideResponseError) {
                    // An error without a message opens no dialog.
                    val message = response.message
                    if (message != null) {
                        navigator.navigate(
                            apiErrorRoute(
                                ApiErrorDialogArgs(message, code = response.code, emoji = "\u26a0\ufe0f"),
                            ),
                        )
                    }
                } else if (response is TaxiRideResponseSuccess) {
                    fetchedKey = pendingKey
                    _rideCodeForPermissionRequest.value = response.rideCode
                    // A success without a route keeps the previously stored route points.
                    response.ride?.route?.let { route ->
                        routePoints = route.map { LatLng(it[0], it[1]) }
                    }
                }
            }
        }
    }

    /**
     * Checks ride status for the given action at the user's location and cancels any earlier
     * status request first, so only the newest one can act on its response.
     */
    fun getStatus(action: String, scope: CoroutineScope) {
        val location = locationObserver.location.value
        val isWhereTo = action == "WHERE_TO_BUTTON_CLICKED"
        // Without a location no request is made; only the where-to action still proceeds, going
        // straight to the destination screen.
        if (location == null) {
            if (isWhereTo) {
                navigateToWhereToGo()
            }
            return
        }
        fetchJob?.cancel()
        fetchJob = launcher.launchRequest(
            scope,
            {
                if (isWhereTo) {
                    // The loading indicator is shown only for the where-to action; onFinish clears
                    // it in every case.
                    _loading.value = true
                }
            },
            {
                taxiRepository.statusFetcher(action, location.longitude, location.latitude).flow.first()
            },
            { response ->
                if (response is TaxiGetStatusResponseSuccess) {
                    // An active ride takes precedence and only refreshes the ride fetcher;
                    // navigation happens only for where-to when ordering is allowed.
                    if (response.hasActiveRide) {
                        _rideIdFetcher.value.refresh()
                    } else if (isWhereTo && response.canOrder) {
                        navigateToWhereToGo()
                    }
                } else if (response is TaxiGetStatusResponseError) {
                    navigator.navigate(
                        apiErrorRoute(
                            ApiErrorDialogArgs(
                                response.message,
                                code = response.code,
                                emoji = "\u26a0\ufe0f",
                                cancelable = true,
                            ),
                        ),
                    )
                }
            },
            onFinish = { _loading.value = false },
        )
    }

    /**
     * Opens the where-to screen fresh. It first clears any stored choose-on-map result and that
     * route's back stack so a stale result or screen is not reused, then passes its arguments as
     * encoded JSON in the route.
     */
    fun navigateToWhereToGo() {
        navigator.handle("homeRoute")["TaxiChooseOnMapResult"] = null
        navigator.controller!!.navController.clearBackStack("taxiWhereToGoRoute/{argumentPlaceholder}")
        val value = rideSettingsState.settings().value
        // Falls back to setting 0 when no rider settings are loaded.
        val args = TaxiWhereToGoArgs(value?.whereToGoSetting ?: 0)
        val options = singleTopNavOptions
        // The arguments travel as encoded JSON in the route
        val json = Moshi.Builder().build().adapter(TaxiWhereToGoArgs::class.java).toJson(args)
        // Percent and plus signs in the JSON are written as %25 and %2B before encoding, and the
        // result replaces the placeholder in the route pattern.
        val route = "taxiWhereToGoRoute/{argumentPlaceholder}".replace(
            "{argumentPlaceholder}",
            RouteEncoder.encode(json.replace("%", "%25").replace("+", "%2B")),
        )
        navigator.navigate(NavRoute.NavigateTo(route, options, null))
    }

    /**
     * Events for the UI on cancelFlow; the only one carries the PendingIntent the UI needs to
     * resolve location settings before centering on the user.
     */
    sealed class LocationSettingsState {
        data class LocationSettingsPendingIntentCenterUser(val pendingIntent: PendingIntent) : LocationSettingsState()
    }
}
