/*
 * Drives the rental home screen. Mutable state flows hold the booking inputs (zones, dates,
 * vehicle model, addons, payment method) and the active rental, and homeUiState combines them with
 * the cached current-ride response into one RentalState. The current-ride stream also writes back
 * into those flows as a side effect. NavigationResultHandler, started when homeUiState gains a
 * collector, feeds results from other screens into the same flows. Camera moves go to the UI
 * through a conflated channel, and companion functions take the model as a parameter to run
 * requests and clear a finished rental.
 */
package tormevan.app.ui.screens.home.rental

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import app.prefs.AppInfoProvider
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import app.core.analytics.ScreenTracking
import com.squareup.moshi.Moshi
import app.anchored.ButtonState
import app.api.AppConfigFetcher
import settings.RiderSettingsRepository as SettingsRepository
import app.fetch.Fetcher
import app.home.toLatLng
import home.HomeRentStatus
import app.home.MapCameraCommand
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import requests.RequestLauncher
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.localization.LocalizedStrings
import mapobjects.ZoneOverlay
import app.ui3.NavRoute
import app.ui3.NavigationController
import app.nav.singleTopNavOptions
import app.navigation.PaymentMethodRouter
import permissions.locationPermissionRoute
import prefs.UserPreferences
import app.data.vehicle.RateRideRepository
import rentalhome.RentalDates
import rentalhome.ZoneSelection
import ride.RideRepository
import tormevan.app.data.map.ZoneEntity
import tormevan.app.data.rent.CurrentRideResponse
import tormevan.app.data.rent.RentVehicleModel
import tormevan.app.data.rent.RentZone
import tormevan.app.data.rent.Rental
import tormevan.app.data.vehicle.SelectedPaymentMethod
import tormevan.app.data.vehicle.Vehicle
import tormevan.app.location.RiderLocationObserver
import tormevan.app.ui.screens.zoneinfo.ZoneInfoArgs
import app.anchored.RouteEncoder
import app.orders.RepositoryHolder
import tormevan.app.data.map.ZoneWithVehicleTypes

class RentalHomeViewModel(
    internal val rideRepository: RideRepository,
    private val locationRepository: AppInfoProvider,
    private val locationObserver: RiderLocationObserver,
    private val sessionRepository: RateRideRepository,
    private val settingsRepository: SettingsRepository,
    internal val navigator: NavigationController,
    internal val analyticsTracker: PaymentMethodRouter,
    internal val jobLauncher: RequestLauncher,
    internal val vehicleRepository: AppConfigFetcher,
    repositoryHolder: RepositoryHolder,
    private val preferences: Any?, // the sharing ReservationCancelHandler, not in the build yet (README left-out list)
    private val userPreferences: UserPreferences,
) : ViewModel() {

    /**
     * Held so that a new address search cancels the previous one before starting.
     */
    private var searchJob: Job? = null
    private var pendingNavigation: NavRoute? = null
    /**
     * Held so that refreshAvailability can cancel a still-running availability request before
     * storing a new one.
     */
    private var availabilityJob: Job? = null

    /**
     * Loading counter for the vehicle card button, passed unchanged into VehicleCardData and the
     * VehicleCard state.
     */
    internal val vehicleCardButtonLoading = MutableStateFlow(0)
    private val selectedVehicle = MutableStateFlow<Vehicle?>(null)
    private val selectedVehicleFlow: StateFlow<Vehicle?> = selectedVehicle.asStateFlow()

    /**
     * Cached current-ride response whose flow feeds homeUiState; ttlMillis is 60000, i.e. 60
     * seconds, and resetRentalState seeds it with an empty response.
     */
    internal val currentRideCache = Fetcher<CurrentRideResponse>(
        fetchFn = { rideRepository.fetchCurrentRide() },
        parser = rideRepository.currentRideParser,
        onUnauthorized = { rideRepository.cacheCurrentRide() }
    )
        .apply { ttlMillis = 60000 }

    internal val rentVehicleModel = MutableStateFlow<RentVehicleModel?>(null)

    /**
     * Set by searchAddress to the address on success and cleared to empty on error.
     */
    private var lastSearch: String = ""

    private val zoneMarkers = ArrayList<ZoneOverlay>()
    internal val zones = MutableStateFlow<List<ZoneWithVehicleTypes>>(emptyList())
    /**
     * Zones narrowed by zonesByVehicleTypeFilter, recomputed whenever the zone list, the selected
     * vehicle or the chosen model changes; sharing stops 5 seconds after the last subscriber
     * leaves.
     */
    private val zonesState = combine(
        zones,
        selectedVehicleFlow,
        rentVehicleModel
    )
    { zoneList, vehicle, vehicleModel -> zonesByVehicleTypeFilter(zoneList, vehicle, vehicleModel) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Chosen start and end zones; null until a location result arrives, and null again after
     * resetRentalState.
     */
    internal val zoneSelection = MutableStateFlow<ZoneSelection?>(null)
    internal val rentalDates = MutableStateFlow(RentalDates())
    internal val availableCarsLoading = MutableStateFlow(false)
    private val activeRental = MutableStateFlow<Rental?>(null)
    private val availableAddons = MutableStateFlow<List<tormevan.app.data.vehicle.Addon>>(emptyList())
    internal val selectedPaymentMethod = MutableStateFlow<SelectedPaymentMethod?>(null)
    internal val selectedAddonIds = MutableStateFlow<Set<Int>>(emptySet())
    /**
     * Screen state built from four sources. Combine emits only after each source has produced a
     * value, so the state stays Loading until the current-ride cache yields a non-null response.
     */
    val homeUiState: StateFlow<RentalState> =
        combine(
            currentRideCache.flow.filterNotNull().onEach { response ->
                if (selectedVehicle.value == null) {
                    // The ride response moves the camera only when no vehicle is selected yet, so
                    // an existing selection keeps the camera.
                    centerOnVehicle(response.vehicle)
                }
                // Copies the ride into state when a rental arrives or when one is already shown;
                // in the second case, a response without a rental clears the old one, because
                // rental is then set to null.
                if (activeRental.value != null || response.rental != null) {
                    activeRental.value = response.rental
                    rentVehicleModel.value = response.rental?.vehicleModel
                    selectedVehicle.value = response.vehicle
                    availableAddons.value = response.addons

                    // Preselects the addons listed on the vehicle just assigned, or none when it
                    // has no addon ids.
                    selectedAddonIds.value = selectedVehicle.value?.addonIds?.toSet() ?: emptySet()
                }
                // An ENDED rental clears all booking state as soon as it is seen.
                if (response.rental?.status == "ENDED") {
                    resetRentalState(this@RentalHomeViewModel)
                }
            },
            combine(
                RentZoneFlow(zones),
                zoneSelection,
                rentalDates,
                vehicleRepository.localizedStrings(),
                availableCarsLoading
            ) { rentZones, selection, dates, localization, loading ->
                MainDataCollector(rentZones, selection, dates, localization, loading).toMainData()
            },
            combine(
                rentVehicleModel,
                activeRental,
                combine(availableAddons, selectedAddonIds) { addons, selected ->
                    AddonItemsMapper(addons, selected).map()
                },
                vehicleCardButtonLoading,
                selectedVehicle
            ) { vehicleModel, rental, addons, buttonLoading, vehicle ->
                VehicleCardDataMapper(vehicleModel, rental, addons, buttonLoading, vehicle).map()
            },
            selectedPaymentMethod
        ) { _, mainData, cardData, paymentMethod ->
            val rental = cardData.rental
            // No active rental means the booking flow: a chosen vehicle model shows a BOOK card,
            // and otherwise the zone and date picker is shown.
            if (rental == null) {
                val selection = mainData.rentalZones
                // Zone names are looked up by id among the RentZone entries; an unset or unknown
                // id gives an empty name.
                val startZone = mainData.rentZones.firstOrNull { it.id == selection?.startZoneId }
                val startZoneName = startZone?.info?.name ?: ""
                val endZone = mainData.rentZones.firstOrNull { it.id == selection?.endZoneId }
                val endZoneName = endZone?.info?.name ?: ""
                val dates = mainData.rentalDates
                val localization = mainData.localization
                val startDate = RentalDates.format(dates.start, localization)
                val endDate = RentalDates.format(dates.end, localization)
                val vehicleModel = cardData.rentalVehicleModel
                if (vehicleModel != null) {
                    return@combine RentalState.VehicleCard(
                        "BOOK",
                        startZoneName,
                        endZoneName,
                        startDate,
                        endDate,
                        vehicleModel.imageUrl,
                        vehicleModel.name,
                        vehicleModel.features.joinToString(" \u2022 "),
                        vehicleModel.price,
                        vehicleModel.priceDetails,
                        paymentMethod?.displayName,
                        cardData.addons,
                        cardData.vehicleCardButtonLoading
                    )
                }
                // The search button is usable only with a start date and both zones set. E.g. both
                // zones and a start date give Enabled, or Loading while availableCarsLoading is
                // true; a missing end zone gives Disabled.
                val buttonState = if (startDate.isNotEmpty() && selection != null &&
                    selection.startZoneId != null && selection.endZoneId != null
                ) {
                    if (mainData.availableCarsButtonLoading) ButtonState.Loading else ButtonState.Enabled
                } else {
                    ButtonState.Disabled
                }
                return@combine RentalState.Main(
                    startZoneName,
                    endZoneName,
                    startDate,
                    endDate,
                    buttonState,
                    startZone?.infoText ?: ""
                )
            }
            val localization = mainData.localization
            val vehicleModel = rental.vehicleModel
            val vehicle = cardData.vehicle
            // With an active rental, the card shows the rental's own status, zone names and dates
            // instead of the user's selection, plus the plate number and lock flags from the
            // vehicle.
            RentalState.VehicleCard(
                rental.status,
                rental.startZoneName ?: "",
                rental.endZoneName ?: "",
                RentalDates.format(rental.startDate, localization),
                RentalDates.format(rental.endDate, localization),
                vehicleModel.imageUrl,
                vehicleModel.name,
                vehicleModel.features.joinToString(" \u2022 "),
                pricing = vehicleModel.priceDetails,
                addons = cardData.addons,
                vehicleCardButtonLoading = cardData.vehicleCardButtonLoading,
                vehicleNr = vehicle?.plateNumber,
                locked = vehicle?.remoteUnlockAvailable ?: false,
                allowLock = vehicle?.remoteLockAvailable ?: false
            )
        }
            .onStart {
                // Runs each time sharing starts. The handler's observers become children of the
                // collecting coroutine, so they stop 5 seconds after the last subscriber leaves
                // and are registered again on the next start.
                CoroutineScope(coroutineContext).launch {
                    NavigationResultHandler(this@RentalHomeViewModel).handle(this)
                }
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = RentalState.Loading
            )

    /**
     * Conflated, so only the newest camera command waits while the UI is not collecting, and
     * trySend never suspends; receiveAsFlow hands each command to a single collector.
     */
    private val eventChannel = Channel<MapCameraCommand>(Channel.CONFLATED)
    val uiEventFlow = eventChannel.receiveAsFlow()

    /**
     * Users pass through only when the UserRideEligibilityCheck value changes, so the status is
     * recomputed only then. E.g. two successive users who both lack an active rent give the same
     * key, false, and the second is dropped.
     */
    val userEligibility: StateFlow<HomeRentStatus?> = RentStatusFlow(
        repositoryHolder.user.filterNotNull().distinctUntilChangedBy(UserRideEligibilityCheck)
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = null
    )

    init {
        ScreenTracking.screenOpened("rent")
    }

    fun fitMapToZones() {
        val rentZones = zones.value.filterIsInstance<RentZone>()
        // LatLngBounds.Builder.build throws when no point has been included, so an empty list
        // sends no command.
        if (rentZones.isEmpty()) return
        val builder = LatLngBounds.Builder()
        for (zone in rentZones) {
            val center = zone.info.center
            builder.include(LatLng(center.latitude, center.longitude))
        }
        eventChannel.trySend(MapCameraCommand.AnimateCameraLatLngBounds(builder.build()))
    }

    /**
     * Prefers the rider's last known location; without one, the camera falls back to framing the
     * centers of all rent zones.
     */
    fun centerMap() {
        val location = locationObserver.location.value
        if (location != null) {
            eventChannel.trySend(MapCameraCommand.AnimateCamera(location))
        } else {
            fitMapToZones()
        }
    }

    fun openZoneInfo(zone: ZoneEntity) {
        val args = ZoneInfoArgs(
            zone.workHours,
            zone.id,
            zone.type,
            zone.timezone,
            zone.data
        )
        val json = Moshi.Builder().build().adapter(ZoneInfoArgs::class.java).toJson(args)
        // The zone info JSON replaces the placeholder. % is escaped before +, because the other
        // order would turn the %2B just written into %252B.
        val route = "zoneInfoRoute/{argumentPlaceholder}"
            .replace(
                "{argumentPlaceholder}",
                RouteEncoder.encode(
                    json
                        .replace("%", "%25")
                        .replace("+", "%2B")
                )
            )
        navigator.navigate(NavRoute.NavigateTo(route, singleTopNavOptions, null))
    }

    fun onMapAction(centerRequested: Boolean, showDefault: Boolean) {
        // A vehicle that can be centered always wins: if centerOnVehicle sent a command, neither
        // centering nor the permission screen is used.
        if (centerOnVehicle(selectedVehicle.value)) return
        if (centerRequested) {
            centerMap()
        } else if (showDefault) {
            navigator.navigate(locationPermissionRoute())
        }
    }

    /**
     * Leaves the dates alone when the start is set and not in the past. Otherwise it sets the
     * start to the next step boundary and the end one default duration later.
     */
    suspend fun updateRentalDateIfNecessary() {
        val currentDates = rentalDates.value
        // Takes the first server time value as a local date-time and places it in the device's
        // default zone.
        val now = locationRepository.serverTime().first().toLocalDateTime()
            .atZone(ZoneId.systemDefault())

        if (currentDates.start.isNotEmpty() &&
            !LocalDateTime.parse(currentDates.start).isBefore(now.toLocalDateTime())
        ) {
            return
        }

        val settings = settingsRepository.riderSettings().filterNotNull().first()
        val interval = settings.rentalTimeStepMinutes
        // rentalTimeStepMinutes must be positive, since zero throws ArithmeticException here; e.g.
        // a 15-minute step gives 96 slots a day.
        val totalIntervals = 1440 / interval
        val currentMinutes = now.hour * 60 + now.minute
        // Always the boundary after now, never the current one: at 10:07 with 15 minutes, 607 / 15
        // + 1 = 41, so the start is 615 minutes, i.e. 10:15; at exactly 10:15 it becomes 10:30.
        var nextInterval = currentMinutes / interval + 1
        // Past the last slot of the day the start moves to midnight of the next day.
        val dateTime = if (nextInterval > totalIntervals) {
            nextInterval = 0
            now.plusDays(1L)
        } else now

        // Adding slot minutes to midnight rolls over by itself: at 23:50 with 15 minutes, slot 96
        // gives 1440 minutes, i.e. 00:00 the next day.
        val rentStart = dateTime.truncatedTo(ChronoUnit.DAYS)
            .plusMinutes((nextInterval * interval).toLong())
        val rentEnd = rentStart.plusMinutes(settings.defaultRentalDurationMinutes.toLong())

        // Both strings carry only the local date-time, which LocalDateTime.parse above reads back
        // on the next call.
        rentalDates.value = RentalDates(
            rentStart.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME),
            rentEnd.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        )
    }

    /**
     * Returns whether a camera command was sent, so callers can skip their own centering.
     */
    fun centerOnVehicle(vehicle: Vehicle?): Boolean {
        // A hidden vehicle, or one at 0,0, is treated as having no usable position.
        if (vehicle == null || vehicle.isHidden ||
            (vehicle.coordinates.latitude == 0.0 && vehicle.coordinates.longitude == 0.0)
        ) {
            return false
        }
        val vehicleCoords = vehicle.coordinates
        val userLocation = locationObserver.location.value
        // With the rider's location known and enabled, the camera frames both rider and vehicle;
        // otherwise it centers on the vehicle alone.
        if (userLocation != null && locationObserver.locationEnabled.value) {
            val builder = LatLngBounds.Builder()
            builder.include(vehicleCoords.toLatLng())
            builder.include(userLocation.toLatLng())
            eventChannel.trySend(MapCameraCommand.AnimateCameraLatLngBounds(builder.build()))
        } else {
            eventChannel.trySend(MapCameraCommand.AnimateCamera(vehicleCoords.toLocation()))
        }
        return true
    }

    /**
     * Booking inputs with value equality over all five fields; rentalZones holds the zone
     * selection.
     */
    class MainData(
        val rentZones: List<RentZone>,
        val rentalZones: ZoneSelection?,
        val rentalDates: RentalDates,
        val localization: LocalizedStrings,
        val availableCarsButtonLoading: Boolean
    ) {
        override fun toString(): String {
            return "MainData(rentZones=$rentZones, rentalZones=$rentalZones, rentalDates=$rentalDates, localization=$localization, availableCarsButtonLoading=$availableCarsButtonLoading)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MainData) return false

            if (rentZones != other.rentZones) return false
            if (rentalZones != other.rentalZones) return false
            if (rentalDates != other.rentalDates) return false
            if (localization != other.localization) return false
            return availableCarsButtonLoading == other.availableCarsButtonLoading
        }

        /**
         * A 31-multiplier hash consistent with equals: a null selection adds 0, and the flag adds
         * 1 or 0.
         */
        override fun hashCode(): Int {
            var result = rentZones.hashCode()
            result = 31 * result + (rentalZones?.hashCode() ?: 0)
            result = 31 * result + rentalDates.hashCode()
            result = 31 * result + localization.hashCode()
            result = 31 * result + (if (availableCarsButtonLoading) 1 else 0)
            return result
        }
    }

    /**
     * Vehicle card inputs with value equality over all five fields, hashed the same way as
     * MainData.
     */
    class VehicleCardData(
        val rentalVehicleModel: RentVehicleModel?,
        val rental: Rental?,
        val addons: List<RentalState.Addon>,
        val vehicleCardButtonLoading: Int,
        val vehicle: Vehicle?
    ) {
        override fun hashCode(): Int {
            var result = rentalVehicleModel?.hashCode() ?: 0
            result = 31 * result + (rental?.hashCode() ?: 0)
            result = 31 * result + addons.hashCode()
            result = 31 * result + vehicleCardButtonLoading.hashCode()
            result = 31 * result + (vehicle?.hashCode() ?: 0)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VehicleCardData) return false

            if (rentalVehicleModel != other.rentalVehicleModel) return false
            if (rental != other.rental) return false
            if (addons != other.addons) return false
            if (vehicleCardButtonLoading != other.vehicleCardButtonLoading) return false
            return vehicle == other.vehicle
        }

        override fun toString(): String {
            return "VehicleCardData(rentalVehicleModel=$rentalVehicleModel, rental=$rental, addons=$addons, vehicleCardButtonLoading=$vehicleCardButtonLoading, vehicle=$vehicle)"
        }
    }

    companion object {
        /**
         * Requests available vehicles only when both zones, a start date and a vehicle model id
         * are all set; otherwise it does nothing and leaves availableCarsLoading as it was.
         */
        @JvmStatic
        fun refreshAvailability(model: RentalHomeViewModel, scope: CoroutineScope) {
            val selection = model.zoneSelection.value
            val dates = model.rentalDates.value
            val vehicleModelId = model.rentVehicleModel.value?.id
            if (selection != null && selection.startZoneId != null && selection.endZoneId != null &&
                dates.start.isNotEmpty() && vehicleModelId != null
            ) {
                // The previous job is cancelled before the new one is stored, so only the newest
                // request is tracked.
                model.availabilityJob?.cancel()
                model.availabilityJob = model.jobLauncher.launchRequest(
                    scope,
                    request = { model.rideRepository.availableVehicles(selection, dates, vehicleModelId) },
                    onSuccess = { model.availableCarsLoading.value = false }
                )
            }
        }

        /**
         * Replaces any running search with a new request; lastSearch ends up as the address on
         * success or empty on error, and onError returns false.
         */
        @JvmStatic
        fun searchAddress(model: RentalHomeViewModel, scope: CoroutineScope, address: String) {
            model.searchJob?.cancel()
            model.searchJob = model.jobLauncher.launchRequest(
                scope,
                request = { model.rideRepository.fetchCurrentRide() },
                onSuccess = { model.lastSearch = address },
                onError = { model.lastSearch = ""; false }
            )
        }

        /**
         * Returns the screen to an empty booking. It seeds the ride cache with an empty response
         * and clears the selection, vehicle, addons, rental and model, but keeps the dates; the
         * launched update then replaces them only if their start is past.
         */
        @JvmStatic
        fun resetRentalState(model: RentalHomeViewModel) {
            val response = CurrentRideResponse()
            model.currentRideCache.seed(0L, response)
            model.zoneSelection.value = null
            model.selectedAddonIds.value = emptySet()
            model.selectedVehicle.value = null
            model.availableAddons.value = emptyList()
            model.activeRental.value = null
            model.rentVehicleModel.value = null
            model.viewModelScope.launch { model.updateRentalDateIfNecessary() }
        }
    }
}
