/*
 * Drives the sharing home map screen: one vehicles fetcher builds its request from the rider's
 * location, the map zoom and the stored region, and its success callback spreads each response
 * into state flows and starts or drops a ride-updates fetcher and a reserved-vehicle fetcher. The
 * three fetchers' results are merged into one vehicle list, and from it, the rider's type filter
 * and the group-ride mode, the class derives the visible vehicles, stations and zones, with each
 * zone's open hours and parking availability. Zones are re-checked at their next work-hour
 * boundary through a channel that each check refills. Centering requests go out as one-shot events
 * on a second channel. The remaining methods are screen handlers that write to these flows or
 * navigate.
 */
package tormevan.app.ui.screens.home.sharing

import android.app.PendingIntent
import android.location.Location
import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appinfo.AppInfo
import appinfo.RegionSync
import clock.currentInstant
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import app.map.ui.MapGeometry
import app.core.analytics.ScreenTracking
import app.apierror.compose.apiErrorRoute
import app.fetch.Fetcher
import fundsdialog.InsufficientFundsDialog
import app.home.VehicleState
import home.toLatLng
import java.time.Duration
import java.time.ZoneId
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.launch
import app.core.logging.Logger
import map.ParkingProvider
import mapdata.BitmapProvider
import mapdata.ResourceProvider
import mapdata.ZoneItem
import mapstyle.MapStyleProvider
import app.ui3.NavigationController
import app.data.vehicle.RateRideRepository
import request.ExceptionHandler
import requests.RequestLauncher
import tormevan.app.data.map.ZoneEntity
import tormevan.app.data.vehicle.Addon
import tormevan.app.data.vehicle.HiddenVehicle
import tormevan.app.data.vehicle.ParkingPlacesResponse
import tormevan.app.data.vehicle.ReservedVehicleResponse
import tormevan.app.data.vehicle.RideResponse
import tormevan.app.data.vehicle.Station
import tormevan.app.data.vehicle.Vehicle
import tormevan.app.data.vehicle.VehiclesResponse
import tormevan.app.data.vehicle.SelectedPaymentMethod
import tormevan.app.location.RiderLocationObserver
import tormevan.app.ui.screens.insufficientfunds.InsufficientFundsArgs
import tormevan.core.location.LocationObserverBase
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs
import settings.ExternalLauncher
import settings.RiderSettingsRepository
import storage.updateValue
import usecase.AnalyticsUseCase
import usecase.PermissionProvider
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.mutableStateOf
import app.api.AppConfigFetcher
import app.ui3.NavRoute
import app.navigation.ReservationCancelHandler
import kotlinx.coroutines.CoroutineScope
import tormevan.app.data.map.Coordinates
import tormevan.app.data.vehicle.Parking
import tormevan.app.ui.screens.sidebar.SidebarViewModel
import tormevan.core.ui.screens.locationrationale.LocationRationaleViewModel

/**
 * State holder for the sharing home screen; every flow it derives runs in viewModelScope, so all
 * of them stop when the ViewModel is cleared.
 */
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class SharingHomeViewModel(
    val appStorage: AppInfo,
    val locationObserver: RiderLocationObserver,
    val rideRepository: RateRideRepository,
    val sessionRepository: RiderSettingsRepository,
    val navigator: NavigationController,
    val settingsRepository: RequestLauncher,
    val launcher: ExternalLauncher,
    val parkingProvider: ParkingProvider,
    val analyticsUseCase: AnalyticsUseCase,
    val resourceProvider: ResourceProvider,
    val exceptionHandler: ExceptionHandler,
    val mapStyleProvider: MapStyleProvider,
    val bitmapProvider: BitmapProvider,
    val permissionProvider: PermissionProvider,
    localizationFetcher: AppConfigFetcher,
    val reservationCancelHandler: ReservationCancelHandler,
) : ViewModel() {

    /**
     * Holds the running zone refresh so that a newer vehicles response can cancel it before
     * starting another.
     */
    var refreshJob: Job? = null
    var pendingZoomLevel: Int? = null
    var lastZoomLevel: Int? = null
    /**
     * Request most recently built by the vehicles fetcher; onFetched copies it into
     * vehiclesRequest once a response for it arrives.
     */
    var lastVehiclesRequest: RateRideRepository.VehiclesRequest? = null
    var lastSelectedVehicle: Vehicle? = null
    /**
     * Zoom level sent with the parking-places request in flight; copied to
     * appliedParkingPlacesZoomLevel only when that request succeeds.
     */
    var parkingPlacesZoomLevel: Int? = null
    var appliedParkingPlacesZoomLevel: Int? = null

    /**
     * Both are written from each vehicles response; bookingLockMessage exposes the message only
     * while the lock flag is true.
     */
    val isBookingLocked = MutableStateFlow(false)
    val vehicleStatusMessage = MutableStateFlow<String?>(null)

    /**
     * Emits the lock message while booking is locked and null otherwise. It is recomputed when the
     * parking area's id changes or the vehicle state changes. Until the area flow has yielded a
     * non-null area, combine emits nothing and the state stays null.
     */
    val bookingLockMessage = combine(
        parkingProvider.area.filterNotNull().distinctUntilChangedBy { it.id },
        rideRepository.vehicleState,
        isBookingLocked,
        vehicleStatusMessage,
    ) { _, _, isLocked, message -> if (isLocked) message else null }
        .conflate()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * Flows written by the fetcher callbacks and the screen handlers; the derived StateFlows below
     * combine them.
     */
    val isFetchingVehicles = MutableStateFlow(false)
    val infoMessage = MutableStateFlow<String?>(null)
    val addons = MutableStateFlow<List<Addon>>(emptyList())
    val selectedZoneIds = MutableStateFlow<Set<Int>>(emptySet())
    val rideVehicleIds = MutableStateFlow<List<Int>>(emptyList())
    val hiddenVehicles = MutableStateFlow<List<HiddenVehicle>>(emptyList())
    val hiddenVehiclesState = hiddenVehicles.asStateFlow()
    /**
     * Capacity of the rider's current group ride as reported by the ride response; it is reset to
     * 1 when no ride vehicles remain, and values above 1 switch the filters into group-ride mode.
     */
    val rideVehicleCount = MutableStateFlow(1)
    val vehicleTypeFilter = MutableStateFlow<List<String>>(emptyList())
    val isNoticeVisible = MutableStateFlow(false)
    /**
     * Swapped whenever a new ride or reservation fetcher is built; combinedVehicles follows the
     * newest one through flatMapLatest and treats null as no data.
     */
    val rideUpdatesFetcher = MutableStateFlow<Fetcher<RideResponse>?>(null)
    val reservedVehicleFetcher = MutableStateFlow<Fetcher<ReservedVehicleResponse>?>(null)
    /**
     * Stays null until the first vehicles response; that null-to-value change marks the first
     * response, and later changes make filteredZones run again.
     */
    val vehiclesRequest = MutableStateFlow<RateRideRepository.VehiclesRequest?>(null)

    /**
     * Builds each vehicles request on demand: reads the current location, waits for settings, then
     * adds the map zoom and the region id from app storage.
     */
    val vehiclesFetcher: Fetcher<VehiclesResponse> = rideRepository.vehiclesFetcher {
        var location = locationObserver.location.value
        val settings = sessionRepository.settings().filterNotNull().first()
        // Because && binds before ||, this waits when a location is required but missing, or
        // whenever location services are off, whatever the setting.
        if (settings.locationRequired && location == null || !locationObserver.isLocationEnabled.value) {
            // Give the location observer up to two seconds to become ready
            locationObserver.isLocationEnabled
                .filter { it }
                .timeout(2.seconds)
                .catch { }
                .firstOrNull()
            // Read again after the wait; it can still be null, and then the request goes out
            // without coordinates.
            location = locationObserver.location.value
        }
        val appInfo = appStorage.data().first()
        val position = location?.toLatLng()
        val zoomLevel = parkingProvider.zoomLevel()
        // The location's time is in milliseconds and is sent as whole seconds: 12345678 ms becomes
        // 12345. With no location the value is 0.
        val request = RateRideRepository.VehiclesRequest(
            position?.longitude,
            position?.latitude,
            (if (location != null) location.time / 1000 else 0L).toInt(),
            zoomLevel,
            appInfo.regionId,
        )
        // Remembered so that onFetched can publish the request that produced the response it
        // handles.
        lastVehiclesRequest = request
        request
    }.also { fetcher ->
        fetcher.ttlMillis = 60000
        // Each failure goes to the shared exception handler and schedules a retry 5 seconds later
        // on the elapsed-realtime clock.
        fetcher.onError = { error ->
            exceptionHandler.handle(error)
            fetcher.scheduleRefresh(SystemClock.elapsedRealtime() + 5000L)
        }
        // Runs for each successful vehicles response and pushes its parts into the screen's state,
        // in order: messages and lock, region sync, request, ride state, reservation, hidden
        // vehicles, errors, stations and notice.
        fetcher.onFetched = { response ->
            infoMessage.value = response.infoMessage
            val isLocked = response.bookingLocked
            isBookingLocked.value = isLocked
            vehicleStatusMessage.value = response.lockedMessage
            val appInfo = appStorage.data().first()
            if (!(response.accountId == appInfo.accountId && appInfo.regionId == appInfo.syncedRegionId)) {
                // When the response's account differs from the stored one, or the stored region is
                // not the synced region, the sync record is reset and zones are fetched again.
                updateValue(appStorage.regionSyncStore(), RegionSync(0L, "", null))
                val scope = viewModelScope
                // Cancelling first keeps only one zone refresh running when responses arrive
                // quickly.
                refreshJob?.cancel()
                refreshJob = scope.launch { resourceProvider.refreshZones() }
            }
            val isFirstResponse = vehiclesRequest.value == null
            vehiclesRequest.value = lastVehiclesRequest
            if (response.rideVehicleIds.isEmpty()) {
                // When no vehicles are in a ride but the selected vehicle still shows as riding,
                // the selection is cleared and the ride state is asked for again.
                val value = selectedVehicle.value
                if (value != null && value.isRiding) {
                    selectedVehicleId.value = null
                    refreshRideState()
                }
            }
            val repository = rideRepository
            val reservedCount = response.reservedCount
            repository.mutableVehicleState.value = VehicleState.Reserved(reservedCount ?: 0, response.reservationExpiry, null)
            hiddenVehicles.value = response.hiddenVehicles
            val ids = response.rideVehicleIds
            rideVehicleIds.value = ids
            if (ids.isNotEmpty()) {
                // A ride is active, so a ride fetcher is built for these ids; no cached response
                // is passed.
                fetchRideUpdates(ids, null)
            } else {
                // No ride: drop the ride fetcher, give back the auto-center setting saved when the
                // ride began, and go back to single-vehicle mode.
                rideUpdatesFetcher.value = null
                restoreAutoCenter()
                rideVehicleCount.value = 1
            }
            val count = reservedCount ?: 0
            val reservedFetcherState = reservedVehicleFetcher
            if (count > 0) {
                // A fresh reservation fetcher is built for every response that reports
                // reservations. Its result selects the reserved vehicle and fills in the
                // reservation's vehicle id when the state lacks it or holds another one.
                val reservedFetcher = repository.reservedVehicleFetcher()
                reservedFetcher.onError = { error -> exceptionHandler.handle(error) }
                reservedFetcher.onFetched = { reserved ->
                    reserved.vehicle?.let { selectedVehicleId.value = it.id }
                    // The header's reservation learns which vehicle it holds.
                    val state = repository.mutableVehicleState.value
                    val reservedId = reserved.vehicle?.id
                    if (state is VehicleState.ReservationState && reservedId != null && state.vehicleId != reservedId) {
                        // The reservation state was just set from the vehicles response, which
                        // does not carry the reserved vehicle's id; this adds the id once the
                        // reserved-vehicle response supplies it.
                        repository.mutableVehicleState.value = state.copy(vehicleId = reservedId)
                    }
                }
                // Publishing the fetcher is what makes combinedVehicles start following its flow.
                reservedFetcherState.value = reservedFetcher
            } else {
                reservedFetcherState.value = null
            }
            val errorMessage = response.errorMessage
            if (!errorMessage.isNullOrEmpty()) {
                // Any non-empty error message from the server opens the API error dialog with the
                // response's title and message.
                val destination = apiErrorRoute(
                    ApiErrorDialogArgs(title = response.errorTitle, message = response.errorMessage),
                )
                navigator.navigate(destination)
            }
            stations.emit(response.stations)
            isNoticeVisible.value = response.isNoticeVisible
            if (isFirstResponse) {
                // Only the first response of this ViewModel centers the map on the rider.
                viewModelScope.launch { centerOnUser() }
            }
        }
    }

    /**
     * One list of every vehicle on the map: ride vehicles first, then the reserved one, then the
     * nearby vehicles. distinctBy keeps the first copy of each id, so the ride or reserved copy of
     * a vehicle replaces its copy in the nearby list.
     */
    val combinedVehicles: StateFlow<List<Vehicle>?> = combine(
        vehiclesFetcher.flow,
        rideUpdatesFetcher.flatMapLatest { it?.flow ?: flowOf(null) },
        reservedVehicleFetcher.flatMapLatest { it?.flow ?: flowOf(null) },
    ) { vehiclesResponse, rideResponse, reservedResponse ->
        val addonsState = addons
        // As a side effect, addons from all three responses are merged into addons; on a duplicate
        // id the copy from the vehicles response wins, then the ride one.
        val responseAddons: Collection<Addon> = vehiclesResponse.addons
        val rideAddons = responseAddons + (rideResponse?.addons ?: emptyList())
        addonsState.value = (rideAddons + (reservedResponse?.addons ?: emptyList())).distinctBy { it.id }
        var rideVehicles: List<Vehicle> = rideResponse?.vehicles ?: emptyList()
        val reservedVehicle = reservedResponse?.vehicle
        if (reservedVehicle != null) {
            rideVehicles = rideVehicles + reservedVehicle
        }
        (rideVehicles + vehiclesResponse.vehicles).distinctBy { it.id }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Distinct, non-null vehicle types among all combined vehicles, in first-seen order;
     * activeVehicleTypes reads its current value.
     */
    val vehicleTypes: StateFlow<List<String>> = combinedVehicles.filterNotNull()
        .map { vehicles -> vehicles.mapNotNull { it.type }.distinct() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val isAddingVehicles = MutableStateFlow(false)

    /**
     * Vehicles the map draws. When activeVehicleTypes is empty, every vehicle is shown.
     */
    val filteredVehicles: StateFlow<List<Vehicle>?> = combine(
        combinedVehicles.filterNotNull(),
        rideVehicleIds,
        vehicleTypeFilter,
        rideVehicleCount,
        isAddingVehicles,
    ) { vehicles, rideIds, typeFilter, count, addingVehicles ->
        var result = vehicles
        // In a group ride this is the single type of the ride; otherwise it is the rider's filter
        // narrowed to known types.
        val types = activeVehicleTypes(vehicles, rideIds, typeFilter, count)
        if (types.isNotEmpty()) {
            result = vehicles.filter { vehicle ->
                var isVisible = true
                // Group ride with capacity above 1. Outside add mode only the ridden vehicles are
                // shown; in add mode only vehicles that are not ridden and are of the ride's type,
                // so the rider picks more of the same kind.
                if (count > 1) {
                    if (!addingVehicles) {
                        isVisible = vehicle.isRiding
                    } else if (vehicle.isRiding || !types.contains(vehicle.type)) {
                        isVisible = false
                    }
                } else if (!vehicle.isRiding && !types.contains(vehicle.type)) {
                    // Single ride or none: ridden vehicles always stay visible, and the others
                    // must match an active type. With types [bike], a parked scooter is hidden and
                    // a ridden scooter stays.
                    isVisible = false
                }
                isVisible
            }
        }
        result
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * Id chosen by taps, ride updates or reservation; selectedVehicle resolves it against the
     * current combined list.
     */
    val selectedVehicleId = MutableStateFlow<Int?>(null)

    /**
     * Null when the id is null or the vehicle is not in the combined list, for example after it
     * leaves the nearby results.
     */
    val selectedVehicle: StateFlow<Vehicle?> = combine(
        combinedVehicles.filterNotNull(),
        selectedVehicleId,
    ) { vehicles, id -> vehicles.firstOrNull { it.id == id } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * The request is only the current map zoom, which is recorded so that a successful response
     * can mark it as applied.
     */
    val parkingPlacesFetcher: Fetcher<ParkingPlacesResponse> = rideRepository.parkingPlacesFetcher {
        val zoomLevel = parkingProvider.zoomLevel()
        parkingPlacesZoomLevel = zoomLevel
        zoomLevel
    }.also { fetcher ->
        fetcher.onFetched = {
            appliedParkingPlacesZoomLevel = parkingPlacesZoomLevel
        }
    }

    /**
     * Only the places list of each parking response, conflated so that slow collectors see the
     * latest.
     */
    val parkingPlaces = parkingPlacesFetcher.flow
        .map { response -> response.places }
        .conflate()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * pendingAutoCenter holds the rider's setting from before a ride forced auto-center on; null
     * means nothing is saved, so the saved value is taken only once per ride.
     */
    val isAutoCenterEnabled = MutableStateFlow(false)
    val pendingAutoCenter = MutableStateFlow<Boolean?>(null)
    /**
     * Filled from each vehicles response and filtered by filteredStations.
     */
    val stations = MutableStateFlow<List<Station>>(emptyList())
    val stationList = stations.asStateFlow()
    val showStations = MutableStateFlow(true)

    /**
     * Stations shown on the map. The vehicle-side inputs are bundled in a Triple because combine
     * here takes five flows.
     */
    val filteredStations: StateFlow<List<Station>> = combine(
        stationList,
        vehicleTypeFilter,
        selectedVehicle,
        showStations,
        combine(combinedVehicles, rideVehicleIds, rideVehicleCount) { vehicles, ids, count ->
            Triple(vehicles, ids, count)
        },
    ) { allStations, typeFilter, selected, show, vehicleState ->
        val (vehicles, ids, count) = vehicleState
        var result = allStations
        // Hiding stations empties the list whatever else is set.
        if (!show) {
            result = emptyList()
        } else {
            // With no active types, every station passes.
            val types = activeVehicleTypes(vehicles, ids, typeFilter, count)
            if (types.isNotEmpty()) {
                result = allStations.filter { station ->
                    if (selected?.stationId != null) {
                        station.id == selected.stationId
                    } else {
                        // Otherwise a station stays when it offers at least one active type, such
                        // as a station with [bike, scooter] under the filter [bike].
                        val typeSet = types.toSet()
                        station.vehicleTypes.any { typeSet.contains(it) }
                    }
                }
            }
        }
        result
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // Carries the elapsed-realtime moment at which zone work hours must be re-evaluated
    val zoneUpdateChannel = Channel<Long>(0, BufferOverflow.DROP_OLDEST)

    /**
     * Zones as drawn: open now, matching the active types, each marked with parking availability.
     * Zone lists come from two merged sources: a recompute when zones, the vehicles request or the
     * region id change, and a timed recompute from zoneUpdateChannel.
     */
    val filteredZones: StateFlow<List<ZoneItem>?> = combine(
        merge(
            combine(
                resourceProvider.zones().map { zones -> filterOpenZones(zones) },
                vehiclesRequest,
                appStorage.data().map { it.regionId }.distinctUntilChanged(),
            ) { zones, _, _ -> zones },
            zoneUpdateChannel.receiveAsFlow()
                .mapLatest { updateAt -> delay(updateAt - SystemClock.elapsedRealtime()) }
                .map { resourceProvider.zones().firstOrNull()?.let { zones -> filterOpenZones(zones) } }
                .filterNotNull(),
        ).buffer(),
        rideVehicleIds,
        combine(combinedVehicles, hiddenVehiclesState) { vehicles, hidden -> vehicles to hidden },
        vehicleTypeFilter,
        selectedVehicle.map { it?.type }.distinctUntilChanged(),
    ) { zones, rideIds, vehiclesAndHidden, typeFilter, selectedType ->
        var result = zones
        // vehicles can be null because combinedVehicles starts as null; availability then defaults
        // to true.
        val vehicles = vehiclesAndHidden.first
        val hidden = vehiclesAndHidden.second
        // During any ride, zones are filtered by the type of the first ride vehicle found, or by
        // "" when none is in the list. Otherwise the count -1 keeps activeVehicleTypes out of its
        // group-ride branch.
        val types = if (rideIds.isNotEmpty()) {
            listOf(vehicles?.firstOrNull { rideIds.contains(it.id) }?.type ?: "")
        } else {
            activeVehicleTypes(vehicles, rideIds, typeFilter, -1)
        }
        if (types.isNotEmpty()) {
            // A zone is kept when any of its vehicle types is active.
            result = zones.filter { zone ->
                var matches = false
                for (type in zone.vehicleTypes) {
                    if (types.contains(type)) {
                        matches = true
                    }
                }
                matches
            }
        }
        result.map { zone ->
            val isAvailable = if (vehicles != null) {
                // With a selected vehicle, only the limit for that vehicle's type counts; a zone
                // with no limits, or none for that type, is available.
                if (selectedType != null) {
                    val parkingLimits = zone.parkingLimits
                    if (parkingLimits != null) {
                        val limit = parkingLimits.firstOrNull { it.vehicleType == selectedType }
                        if (limit != null) {
                            !isParkingLimitReached(zone.area.points(), selectedType, vehicles, rideIds, hidden, limit.limit)
                        } else {
                            true
                        }
                    } else {
                        true
                    }
                } else {
                    // With no selection, a zone is unavailable only when it has limits and every
                    // one is reached. Limits scooter 5 and bike 3 with five scooters and one bike
                    // inside leave it available.
                    var isFull = zone.parkingLimits?.isNotEmpty() ?: false
                    zone.parkingLimits?.forEach { limit ->
                        isFull = isFull && isParkingLimitReached(zone.area.points(), limit.vehicleType, vehicles, rideIds, hidden, limit.limit)
                    }
                    !isFull
                }
            } else {
                true
            }
            // Pairs each zone with its availability for the map.
            ZoneItem(zone, isAvailable)
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * Buffered, so centerOnUser rarely suspends. receiveAsFlow hands each event to one collector
     * only, so every centering request is used once.
     */
    val centerChannel = Channel<CenterTarget>(Channel.BUFFERED)
    val centerEvents = centerChannel.receiveAsFlow()
    val isAlertShown = MutableStateFlow(false)
    val isAlertShownState = isAlertShown.asStateFlow()

    /**
     * Reports the screen opening once per ViewModel instance.
     */
    init {
        ScreenTracking.screenOpened("share")
    }

    // Keeps the zones that are open now and schedules the next re-evaluation of their work hours
    private suspend fun filterOpenZones(zones: List<ZoneEntity>): List<ZoneEntity> {
        // Int.MAX_VALUE means nothing is scheduled. It becomes the smallest number of seconds
        // until any zone's open state or its time zone's offset changes.
        var nextUpdate = Int.MAX_VALUE
        val openZones = ArrayList<ZoneEntity>()
        for (zone in zones) {
            // Zones without work hours are always open and do not affect the schedule.
            if (zone.workHours.isEmpty()) {
                openZones.add(zone)
                continue
            }
            val zoneId = ZoneId.of(zone.timezone)
            val now = currentInstant(appStorage.data().first())
            // The zone's next offset change, such as a daylight-saving switch, is also a due time,
            // because the week-relative seconds shift with it.
            val transition = zoneId.rules.nextTransition(now)
            if (transition != null) {
                // abs makes the gap positive whichever way Duration.between orders the two times.
                val seconds = Math.abs(Duration.between(transition.instant, now.atZone(zoneId)).seconds)
                if (seconds < nextUpdate) {
                    nextUpdate = seconds.toInt()
                }
            }
            val secondsOfWeek = ZoneEntity.secondsSinceWeekStart(zone.timezone, now)
            // 604800 seconds is one week; this is how many remain until the week wraps.
            val untilWeekEnd = 604800 - secondsOfWeek
            var isOpen = false
            // Each entry is a [start, end) pair of seconds since week start. At 9000 with [7200,
            // 10800] the zone is open and changes in 1800 s. At 3600 it is closed and opens in
            // 3600 s. At 12000 both have passed, so the next start is 7200 + (604800 − 12000) =
            // 600000 s away.
            for (hours in zone.workHours) {
                val start = hours[0]
                val end = hours[1]
                if (start <= secondsOfWeek && secondsOfWeek < end) {
                    isOpen = true
                }
                val untilChange = if (start > secondsOfWeek) {
                    start - secondsOfWeek
                } else if (end > secondsOfWeek) {
                    end - secondsOfWeek
                } else {
                    start + untilWeekEnd
                }
                if (untilChange < nextUpdate) {
                    nextUpdate = untilChange
                }
            }
            if (isOpen) {
                openZones.add(zone)
            }
        }
        Logger.log("Next zone update after $nextUpdate seconds")
        val channel = zoneUpdateChannel
        // The channel keeps only the newest value, so this send does not suspend inside the flow
        // that called it. Each run schedules the next one, and mapLatest replaces an older wait.
        // Long.MAX_VALUE means a wait that in practice never ends.
        channel.send(if (nextUpdate == Int.MAX_VALUE) Long.MAX_VALUE else SystemClock.elapsedRealtime() + nextUpdate * 1000)
        return openZones
    }

    /**
     * Vehicle types the filters apply; an empty result means no type filtering. In a group ride
     * with capacity above 1 it is just the ride's type. Otherwise it is every known type, narrowed
     * to the rider's filter entries that are known: known [scooter, bike] with filter [bike] gives
     * [bike], while filter [car] matches nothing and leaves [scooter, bike].
     */
    private fun activeVehicleTypes(
        vehicles: List<Vehicle>?,
        rideVehicleIds: List<Int>,
        typeFilter: List<String>,
        vehicleCount: Int,
    ): List<String> {
        var types: List<String>
        if (rideVehicleIds.isNotEmpty() && vehicleCount > 1) {
            types = listOf(vehicles?.firstOrNull { rideVehicleIds.contains(it.id) }?.type ?: "")
        } else {
            // Taken from the current value of vehicleTypes, not from the vehicles parameter.
            types = vehicleTypes.value
            if (types.isNotEmpty() && typeFilter.isNotEmpty()) {
                val available = types
                val filtered = typeFilter.filter { available.contains(it) }
                if (filtered.isNotEmpty() || typeFilter.isEmpty()) {
                    types = filtered
                }
            }
        }
        return types
    }

    /**
     * A type's limit counts as reached when parked vehicles of that type inside the polygon plus
     * hidden vehicles of that type inside it reach the limit: with limit 5, three parked and two
     * hidden give 5, which is reached.
     */
    private fun isParkingLimitReached(
        area: ArrayList<LatLng>,
        vehicleType: String?,
        vehicles: List<Vehicle>,
        rideVehicleIds: List<Int>,
        hiddenVehicles: List<HiddenVehicle>,
        limit: Int,
    ): Boolean {
        // Vehicles in the rider's ride are moving, so they do not fill the zone.
        val parkedVehicles = vehicles.filter { !rideVehicleIds.contains(it.id) }
        val parkedCount = parkedVehicles.count { it.type == vehicleType && MapGeometry.containsPoint(area, it.position.toLatLng()) }
        val hiddenCount = hiddenVehicles.count { it.type == vehicleType && MapGeometry.containsPoint(area, it.position.toLatLng()) }
        return parkedCount + hiddenCount >= limit
    }

    /**
     * Gives back the auto-center setting saved when a ride began, then clears the saved value. If
     * the rider turned auto-center off during the ride it stays off; the saved value is written
     * only while it is still on.
     */
    private fun restoreAutoCenter() {
        val pending = pendingAutoCenter
        val value = pending.value
        if (value != null) {
            val autoCenter = isAutoCenterEnabled
            if (autoCenter.value) {
                autoCenter.value = value
            }
            pending.value = null
        }
    }

    /**
     * Asks the repository to reload rides through the request launcher; success needs no handling
     * here, and the error callback returns true.
     */
    fun refreshRideState() {
        settingsRepository.launchRequest(
            viewModelScope,
            request = { rideRepository.refreshRides() },
            onSuccess = { },
            onError = { true },
        )
    }

    /**
     * Chooses what to center on, in priority order: a location-settings resolution intent when one
     * is pending, then the rider's location when known, otherwise NoCenter.
     */
    suspend fun centerOnUser() {
        val base: LocationObserverBase = locationObserver
        val pendingIntent = base.settingsIntent.value
        val channel = centerChannel
        if (pendingIntent != null) {
            channel.send(LocationSettingsPendingIntentCenterUser(pendingIntent))
            return
        }
        if (base.location.value != null) {
            channel.send(CenterUser)
            return
        }
        channel.send(NoCenter)
    }

    /**
     * Clears the selection and returns true only when a vehicle is selected and
     * isVehicleFetchAllowed(true) permits it, so it returns false for every group ride outside add
     * mode.
     */
    fun dismissPendingVehicle(): Boolean {
        val selected = selectedVehicleId
        if (selected.value == null) {
            return false
        }
        if (isVehicleFetchAllowed(true)) {
            selected.value = null
            return true
        }
        return false
    }

    /**
     * Builds a ride fetcher for the given vehicle ids and publishes it, which makes
     * combinedVehicles switch to it and drop the previous one.
     */
    fun fetchRideUpdates(vehicleIds: List<Int>, cached: RideResponse?) {
        val repository = rideRepository
        val fetcher = repository.rideFetcher(vehicleIds)
        fetcher.onError = { error -> exceptionHandler.handle(error) }
        fetcher.onFetched = { response ->
            if (response.vehicles.firstOrNull { it.isRiding } != null) {
                val pending = pendingAutoCenter
                if (pending.value == null) {
                    val autoCenter = isAutoCenterEnabled
                    pending.value = autoCenter.value
                    autoCenter.value = true
                }
            }
            rideVehicleCount.value = response.vehicleCount
            val vehicles = response.vehicles
            if (vehicles.isNotEmpty() && !isAddingVehicles.value) {
                val selected = selectedVehicleId
                if (selected.value == null || !vehicleIds.contains(selected.value) && !rideRepository.isBusy()) {
                    selected.value = vehicles.first().id
                }
            }
            val entry = navigator.controller!!.currentEntry.first()
            val route = entry.destination.route
            val skippedRoutes = listOf(
                "endRideRoute/{argumentPlaceholder}",
                "endRidePhotoRoute/{argumentPlaceholder}",
                "walletRoute/{argumentPlaceholder}",
                "paymentMethodRoute/{argumentPlaceholder}",
            )
            if (!skippedRoutes.contains(route) && response.insufficientFunds) {
                navigator.navigate(
                    InsufficientFundsDialog.destination(InsufficientFundsArgs("SHARING", response.amount, response.currency)),
                )
            }
        }
        // Seeding with a cached response lets the new fetcher's flow have a value at once instead
        // of waiting for the first fetch.
        if (cached != null) {
            fetcher.seed(SystemClock.elapsedRealtime(), cached)
        }
        rideUpdatesFetcher.value = fetcher
    }

    /**
     * In a group ride with capacity above 1, fetching is blocked by a busy repository in add mode
     * and by active ride updates outside it. Otherwise it is blocked while the selected vehicle is
     * being ridden or the repository is busy.
     */
    fun isVehicleFetchAllowed(rideUpdatesActive: Boolean): Boolean {
        val count = rideVehicleCount.value
        val repository = rideRepository
        if (count > 1) {
            if (if (isAddingVehicles.value) repository.isBusy() else rideUpdatesActive) {
                return false
            }
        } else {
            val value = selectedVehicle.value
            if (value != null && value.isRiding || repository.isBusy()) {
                return false
            }
        }
        return true
    }

    // What the sharing screen and its map read, under the names they use.
    val localization = SidebarViewModel.StringsSource(localizationFetcher)
    val reservationState: StateFlow<VehicleState?> get() = rideRepository.vehicleState
    val parkings: StateFlow<List<Parking>?> get() = parkingPlaces
    val mapStations: StateFlow<List<Station>> get() = filteredStations
    val showParkingPoints = MutableStateFlow(true)
    val groupRideVehicleIds: StateFlow<List<Int>> get() = rideVehicleIds
    // The ride response's vehicle count is how many vehicles the rider's group ride may hold.
    val groupRideLimit: StateFlow<Int> get() = rideVehicleCount
    val activeRideCount: StateFlow<Int> get() = rideVehicleCount
    /**
     * Started eagerly, so it is kept current even without subscribers; true once the ride holds
     * more than one vehicle.
     */
    val isMultiRide: StateFlow<Boolean> = rideVehicleIds.map { it.size > 1 }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val selectedVehicleTypes: StateFlow<List<String>> get() = vehicleTypeFilter
    // All vehicles (ride, reserved, nearby) for the group-ride chips and zone counts; the map
    // draws the filtered ones.
    val vehicles: StateFlow<List<Vehicle>?> get() = combinedVehicles
    val stationVehicles: StateFlow<List<Vehicle>?> get() = filteredVehicles
    val isAddingGroupRide: StateFlow<Boolean> get() = isAddingVehicles
    val locationProvider: RiderLocationObserver get() = locationObserver
    val locationTracker: RiderLocationObserver get() = locationObserver
    val zones: StateFlow<List<ZoneItem>?> get() = filteredZones
    val selectedAddons = MutableStateFlow<Set<Pair<Int, Int>>>(emptySet())
    // Raised while a scanned code is being handled.
    val isLoading = MutableStateFlow(false)
    // The rider's chosen payment method: none until the rider picks one (SelectedPaymentMethodResult).
    val selectedPaymentMethod = MutableStateFlow<SelectedPaymentMethod?>(null)
    val events get() = centerEvents
    /**
     * Compose state, not a flow; nothing in this class writes it.
     */
    val hadActiveReservation = mutableStateOf(false)
    /**
     * Map state owned by this ViewModel, so it outlives recompositions of the screen.
     */
    val mapState = SharingMapState()

    /**
     * A granted permission centers the map at once; a denial does nothing.
     */
    fun onLocationPermissionResult(granted: Boolean) {
        if (granted) {
            viewModelScope.launch { centerOnUser() }
        }
    }

    fun onReturnedFromAppSettings(granted: Boolean) = onLocationPermissionResult(granted)

    /**
     * RESULT_OK from the location settings dialog counts as granted; any other code is treated as
     * a denial.
     */
    fun onLocationSettingsResult(result: ActivityResult) {
        onLocationPermissionResult(result.resultCode == Activity.RESULT_OK)
    }

    fun onTutorialClick() {
        // The route argument is URI-encoded JSON that names the sharing flow.
        navigator.navigate(NavRoute.NavigateTo("tutorialRoute/" + Uri.encode("{\"controlFlow\":\"SHARING\"}")))
    }

    suspend fun moveCameraToUser() = centerOnUser()

    fun onLocationPermissionMissing() {
        // Opens the location rationale screen so that the rider can grant the missing permission.
        navigator.navigate(NavRoute.NavigateTo(LocationRationaleViewModel.ROUTE))
    }

    /** The reservation header's tap: the cancel handler picks what the header's state opens. */
    fun onReservationAction(state: VehicleState, scope: CoroutineScope, activity: Activity) {
        reservationCancelHandler.handleCancelState(state, scope, activity)
    }

    /**
     * The route argument is URI-encoded JSON, in the same form as the tutorial route.
     */
    fun onScanCodeButtonClick() {
        navigator.navigate(NavRoute.NavigateTo("scanCodeRoute/" + Uri.encode("{\"controlFlow\":\"SHARING\"}")))
    }

    /**
     * Adds or removes a type from the filter; distinct keeps a repeated selection from adding the
     * type twice.
     */
    fun onVehicleItemClickInFilter(type: String, selected: Boolean) {
        val current = vehicleTypeFilter.value
        vehicleTypeFilter.value = if (selected) (current + type).distinct() else current - type
    }

    /**
     * An empty filter means every known type is active again.
     */
    fun onClearAllSelectedVehicleTypes() {
        vehicleTypeFilter.value = emptyList()
    }

    fun onShowParkingPointsChange(show: Boolean) {
        showParkingPoints.value = show
    }

    fun onShowStationsChange(show: Boolean) {
        showStations.value = show
    }

    /** Turn-by-turn directions to the station in the phone's maps app. */
    fun onNavigateButtonClickInStation(coordinates: Coordinates) {
        // Opens a navigation intent with the station's latitude,longitude as its destination.
        navigator.navigate(NavRoute.OpenSettingsCommand({
            Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=${coordinates.latitude},${coordinates.longitude}"))
        }))
    }

    /**
     * Selects a vehicle from a station's list; selectedVehicle resolves it against the combined
     * vehicles.
     */
    fun onVehicleClickInStation(vehicleId: Int) {
        selectedVehicleId.value = vehicleId
    }

    /**
     * Leaves add mode, so the filters go back to showing the ridden vehicles, and selects the one
     * tapped.
     */
    fun onGroupRideVehicleClick(vehicleId: Int) {
        isAddingVehicles.value = false
        selectedVehicleId.value = vehicleId
    }

    /**
     * Clears the selection and enters add mode, where the map shows only free vehicles of the
     * ride's type.
     */
    fun onAddRideClick() {
        selectedVehicleId.value = null
        isAddingVehicles.value = true
    }

    fun onPaymentMethodClick() {
        // The route argument is URI-encoded JSON that names the sharing screen as its origin.
        navigator.navigate(NavRoute.NavigateTo("paymentMethodRoute/" + Uri.encode("{\"origin\":\"SHARING\"}")))
    }

    /** Each return to the screen asks for fresh vehicles and ride state. */
    fun onScreenStarted() {
        // Refreshes the vehicles fetcher, whose onFetched then rebuilds the ride and reservation
        // fetchers, and refreshes the ride state separately.
        vehiclesFetcher.refresh()
        refreshRideState()
    }

    fun onMapShown() {
        // Refreshes parking places only once the map is showing, at the zoom level the map
        // reports.
        parkingPlacesFetcher.refresh()
    }

    /**
     * Same behaviour and result as dismissPendingVehicle.
     */
    fun dismissSelection(): Boolean = dismissPendingVehicle()

    /**
     * CenterLatLngBounds and CenterLocation are among the CenterTarget kinds. centerOnUser sends
     * only the settings intent, CenterUser or NoCenter.
     */
    data class CenterLatLngBounds(val latLngBounds: LatLngBounds) : CenterTarget

    data class CenterLocation(val location: Location) : CenterTarget

    object NoCenter : CenterTarget

    object CenterUser : CenterTarget

    interface CenterTarget

    /**
     * Carries the intent that lets the rider turn on location settings before the map centers on
     * them.
     */
    data class LocationSettingsPendingIntentCenterUser(val pendingIntent: PendingIntent) : CenterTarget
}
