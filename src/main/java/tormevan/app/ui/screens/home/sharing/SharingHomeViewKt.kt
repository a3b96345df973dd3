/*
 * Builds the sharing home screen in Jetpack Compose. SharingHomeView collects the view model's
 * flows into Compose state, wires callbacks to view-model methods and activity launchers, and
 * passes everything to SharingHomeContent. SharingHomeContent draws the top bar, the optional
 * floating menu, the filter and scan buttons, the vehicle card with its group-ride chips, and at
 * most one modal sheet. It measures the reservation header, top bar, card and group-ride bar, and
 * feeds those pixel heights into the map's padding and the floating menu's position. Side effects
 * in SharingHomeView collect view-model events and navigation results while the lifecycle is at
 * least STARTED, and raise an alert when an active reservation stops being active.
 */
package tormevan.app.ui.screens.home.sharing

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.navigation.observeResult
import app.navigation.NavigationResultKey
import app.home.VehiclePauseStateUpdatedResult
import app.ui.sharing.NavigationResultCoroutine
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.hilt.navigation.compose.hiltViewModel
import app.nav.singleTopNavOptions
import app.anchored.AppButton as BottomButton
import buttons.MapIconButton
import buttons.MapTextButton
import app.map.ui.MapGeometry
import app.ui.base.NavigationBarColor
import app.ui.base.StatusBarColor
import app.ui.base.localizedString as localized
import components.EmptyVehicleCard
import components.FilterSheet
import components.GroupRideChip
import app.ui.sharing.SharingMapView as SharingMap
import components.StationSheet
import app.ui.sharing.VehicleCardView as VehicleCard
import contextutils.appSettingsIntent
import app.core.extensions.dpToPx
import app.core.extensions.findActivity
import app.apierror.compose.apiErrorRoute
import com.google.android.gms.maps.model.Polygon
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.localization.LocalizedStrings as Strings
import com.google.android.gms.maps.GoogleMap as MapController
import palette.LocalPalette
import tormevan.app.data.app.RiderSettings
import tormevan.app.data.map.Coordinates
import tormevan.app.data.map.ZoneEntity
import tormevan.app.data.vehicle.Addon
import tormevan.app.data.vehicle.HiddenVehicle
import tormevan.app.data.vehicle.Parking
import tormevan.app.data.vehicle.Station
import tormevan.app.data.vehicle.Vehicle
import tormevan.app.data.vehicle.SelectedPaymentMethod
import tormevan.app.ui.screens.zoneinfo.ZoneInfoArgs
import tormevan.core.ui.permissions.PermissionState
import tormevan.core.ui.permissions.hasPermission
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs
import tormevan.core.ui.screens.locationmandatory.LocationMandatoryScreen as LocationMandatoryContent
import app.home.Header as ReservationHeader
import app.home.VehicleState as ReservationState
import style.appColors
import app.theme.LocalAppColors
import yoio.app.R
import app.ui2.ZoneInfoSheet

/**
 * Slides a location prompt in over the map. A missing permission shows it as soon as the
 * composable enters composition. A disabled location setting shows it only once delayPassed is
 * true, so a disabled reading during the first 999 ms never shows the prompt.
 */
@Composable
fun LocationMandatory(
    hasLocationPermission: Boolean,
    isLocationEnabled: Boolean,
    onLocationResult: (Boolean) -> Unit,
    bottomPadding: Int,
) {
    // Uses plain remember, so the flag goes back to false whenever LocationMandatory leaves
    // composition. That happens, for example, while a vehicle card is shown, and the 999 ms wait
    // starts again when the prompt returns.
    var delayPassed by remember { mutableStateOf(false) }
    // a missing permission is shown at once, a disabled location only after the delay
    val visible = !hasLocationPermission || (!isLocationEnabled && delayPassed)

    // Both slide lambdas return the full height, so the prompt enters from below the bottom edge
    // and leaves the same way over 300 ms.
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(tween(300)) { it },
        exit = slideOutVertically(tween(300)) { it },
    ) {
        // bottomPadding arrives in pixels and is converted to dp with the current density before
        // it reaches the prompt content.
        LocationMandatoryContent(
            hasLocationPermission,
            onLocationResult,
            with(LocalDensity.current) { bottomPadding.toDp() },
        )
    }

    // Keyed on Unit, so the timer starts once for each entry into composition and is cancelled if
    // the composable leaves earlier.
    LaunchedEffect(Unit) {
        delay(999)
        delayPassed = true
    }
}

/**
 * Keeps vehicles and selectedVehicle as State objects rather than delegated values, because the
 * event collector built below must read their values at the moment each event arrives. Every other
 * flow is read through a delegate and only passed down.
 */
@Composable
fun SharingHomeView(
    onMenuClick: () -> Unit,
    bottomPadding: Int,
    map: MapController?,
    onVehicleCardShown: (Boolean) -> Unit,
    locationPermission: PermissionState,
    setPermissionResultListener: ((Boolean) -> Unit) -> Unit,
    viewModel: SharingHomeViewModel = viewModel(),
) {
    // Hands the view model's permission handler to the caller once per entry into composition, so
    // that results the caller receives reach the view model.
    LaunchedEffect(Unit) {
        setPermissionResultListener(viewModel::onLocationPermissionResult)
    }

    // The same VehicleCardViewModel instance is given to the map and to the vehicle card, so both
    // work on one shared state.
    val vehicleCardViewModel: VehicleCardViewModel = hiltViewModel()
    val strings by viewModel.localization.strings().collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    // settings stays null until the repository emits, and SharingHomeContent draws no top-bar
    // buttons until then.
    val settings by viewModel.sessionRepository.riderSettings().collectAsStateWithLifecycle()
    val reservationState by viewModel.reservationState.collectAsStateWithLifecycle()
    val vehicleTypes by viewModel.vehicleTypes.collectAsStateWithLifecycle()
    val parkings by viewModel.parkings.collectAsStateWithLifecycle()
    val stations by viewModel.stations.collectAsStateWithLifecycle()
    val mapStations by viewModel.mapStations.collectAsStateWithLifecycle()
    val showParkingPoints by viewModel.showParkingPoints.collectAsStateWithLifecycle()
    val showStations by viewModel.showStations.collectAsStateWithLifecycle()
    val groupRideVehicleIds by viewModel.groupRideVehicleIds.collectAsStateWithLifecycle()
    val groupRideLimit by viewModel.groupRideLimit.collectAsStateWithLifecycle()
    val selectedVehicleTypes by viewModel.selectedVehicleTypes.collectAsStateWithLifecycle()
    val vehiclesState = viewModel.vehicles.collectAsStateWithLifecycle()
    val hiddenVehicles by viewModel.hiddenVehicles.collectAsStateWithLifecycle()
    val stationVehicles by viewModel.stationVehicles.collectAsStateWithLifecycle()
    val selectedVehicleState = viewModel.selectedVehicle.collectAsStateWithLifecycle()
    val isAddingGroupRide by viewModel.isAddingGroupRide.collectAsStateWithLifecycle()
    val isLocationEnabled by viewModel.locationProvider.isLocationEnabled.collectAsStateWithLifecycle()
    val zones by viewModel.zones.collectAsStateWithLifecycle()
    val addons by viewModel.addons.collectAsStateWithLifecycle()
    val selectedAddons by viewModel.selectedAddons.collectAsStateWithLifecycle()
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
    val paymentMethod by viewModel.selectedPaymentMethod.collectAsStateWithLifecycle()

    // The station id is saveable and survives recreation. The zone pair uses plain remember, so an
    // open zone sheet is cleared on configuration change while an open station sheet is restored.
    var selectedStationId by rememberSaveable { mutableStateOf<Int?>(null) }
    var selectedZone by remember { mutableStateOf<Pair<ZoneEntity, Polygon>?>(null) }

    // The result code is ignored: on any return from the system settings screen the permission is
    // checked again directly and passed on.
    val appSettingsLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        val granted = hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")
        viewModel.onReturnedFromAppSettings(granted)
    }
    // Used by the event collector to show a location-settings resolution; the ActivityResult is
    // forwarded unchanged.
    val locationSettingsLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        viewModel.onLocationSettingsResult(result)
    }

    // All callbacks given here end either in the view model or in the local station and zone state
    // above.
    SharingHomeContent(
        strings = strings,
        onMenuClick = onMenuClick,
        settings = settings,
        bottomPadding = bottomPadding,
        onTutorialClick = viewModel::onTutorialClick,
        onMyLocationClick = {
            if (locationPermission.hasPermission()) {
                // moveCameraToUser suspends, so it runs in the composition's scope and is
                // cancelled if SharingHomeView leaves composition.
                scope.launch { viewModel.moveCameraToUser() }
            } else {
                // Without the permission the camera is not touched; the view model is told
                // instead.
                viewModel.onLocationPermissionMissing()
            }
        },
        map = map,
        reservationState = reservationState,
        onReservationClick = { state ->
            val activity = context.findActivity()
            viewModel.onReservationAction(state, scope, activity)
        },
        onScanClick = viewModel::onScanCodeButtonClick,
        vehicleTypes = vehicleTypes,
        parkings = parkings,
        stations = stations,
        showParkingPoints = showParkingPoints,
        showStations = showStations,
        groupRideVehicleIds = groupRideVehicleIds,
        groupRideLimit = groupRideLimit,
        selectedVehicleTypes = selectedVehicleTypes,
        vehicles = vehiclesState.value,
        hiddenVehicles = hiddenVehicles,
        onVehicleTypeClick = viewModel::onVehicleItemClickInFilter,
        onClearVehicleTypes = viewModel::onClearAllSelectedVehicleTypes,
        onShowParkingPointsChange = viewModel::onShowParkingPointsChange,
        onShowStationsChange = viewModel::onShowStationsChange,
        stationVehicles = stationVehicles,
        onNavigateToStation = viewModel::onNavigateButtonClickInStation,
        onStationVehicleClick = viewModel::onVehicleClickInStation,
        hasLocationPermission = locationPermission.hasPermission(),
        isLocationEnabled = isLocationEnabled,
        onLocationMandatoryAction = { openSettings ->
            if (openSettings) {
                // The true branch opens the app's system settings page; its return is handled by
                // appSettingsLauncher.
                appSettingsLauncher.launch(context.appSettingsIntent())
            } else {
                // The false branch asks for the runtime permission through the PermissionState
                // given by the caller.
                locationPermission.requestPermission()
            }
        },
        selectedVehicle = selectedVehicleState.value,
        selectedStationId = selectedStationId,
        onStationDismiss = { selectedStationId = null },
        selectedZone = selectedZone,
        onZoneDismiss = { selectedZone = null },
        addons = addons,
        selectedAddons = selectedAddons,
        isLoading = isLoading,
        isAddingGroupRide = isAddingGroupRide,
        onGroupRideVehicleClick = viewModel::onGroupRideVehicleClick,
        onAddRideClick = viewModel::onAddRideClick,
        vehicleCardViewModel = vehicleCardViewModel,
        paymentMethodName = paymentMethod?.name ?: "",
        onPaymentMethodClick = viewModel::onPaymentMethodClick,
        paymentMethodIcon = paymentMethod?.iconUrl,
        paymentMethodSubtitle = paymentMethod?.subtitle,
        paymentMethodBadge = paymentMethod?.badge,
    )

    // Reruns whenever the selection or the adding mode changes, so the caller learns of every
    // switch between card shown and card hidden.
    LaunchedEffect(selectedVehicleState.value, isAddingGroupRide) {
        onVehicleCardShown(selectedVehicleState.value != null || isAddingGroupRide)
    }

    // flowWithLifecycle collects events only while the lifecycle is at least STARTED. The
    // collector is built once per lifecycle and map. The selected vehicle and vehicle list are passed as
    // State objects, so it reads their current values rather than the values from launch time.
    LaunchedEffect(lifecycle, map) {
        // Each restart of this effect, triggered by a new lifecycle or map, builds a fresh
        // SharingEventCollector that holds the current map, launcher and context.
        viewModel.events
            .flowWithLifecycle(lifecycle)
            .collect(
                SharingEventCollector(
                    locationSettingsLauncher,
                    map,
                    locationPermission,
                    viewModel,
                    context,
                    selectedVehicleState,
                    vehiclesState,
                )
            )
    }

    // repeatOnLifecycle cancels its block on STOP and runs it again on every return to STARTED. As
    // a result, onScreenStarted runs on each start, and the three result observers are registered
    // anew, bound to that run's scope.
    LaunchedEffect(lifecycle) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.onScreenStarted()
            // A pause or resume of the vehicle card updates the ride shown.
            viewModel.navigator.handle("homeRoute").observeResult(NavigationResultKey.VehiclePauseStateUpdatedResult, this) { result: VehiclePauseStateUpdatedResult ->
                NavigationResultCoroutine(viewModel).run(result)
            }
            // A code scanned or typed on the scan-code screens shows its vehicle's card.
            viewModel.navigator.handle("homeRoute").observeResult(NavigationResultKey.ScannedVehicleResult, this) { vehicleId: Int ->
                viewModel.onVehicleClickInStation(vehicleId)
            }
            // A method chosen on the payment methods screen shows on the vehicle card.
            viewModel.navigator.handle("homeRoute").observeResult(NavigationResultKey.SelectedPaymentMethodResult, this) { method: SelectedPaymentMethod ->
                viewModel.selectedPaymentMethod.value = method
            }
        }
    }

    // The map overlay is composed only while a map is given. If map turns null and back, this
    // branch leaves and re-enters composition, so onMapShown runs again.
    if (map != null) {
        SharingMap(
            map,
            viewModel,
            zones,
            parkings,
            showParkingPoints,
            mapStations,
            showStations,
            stationVehicles,
            settings,
            selectedVehicleState.value,
            groupRideVehicleIds,
            vehicleCardViewModel,
            { selectedStationId = it },
            { selectedZone = it },
            reservationState,
        )

        LaunchedEffect(Unit) {
            viewModel.onMapShown()
        }
    }

    // tells the rider when an active reservation has run out
    LaunchedEffect(reservationState is ReservationState.ReservationState) {
        // The effect is keyed on the boolean, so it reruns only when the state switches into or
        // out of an active reservation. The flag lives in the view model and outlives
        // recomposition. The alert opens only on a switch from active to not active, and clearing
        // the flag first keeps it to one alert per reservation.
        if (reservationState is ReservationState.ReservationState) {
            viewModel.hadActiveReservation.value = true
        } else if (viewModel.hadActiveReservation.value) {
            viewModel.hadActiveReservation.value = false
            // Opens the API error dialog route with the end-of-reservation message and title keys.
            viewModel.navigator.navigate(
                apiErrorRoute(
                    ApiErrorDialogArgs(
                        messageKey = "alert.reserve.end.description",
                        subtitleKey = "alert.reserve.end.title",
                        emoji = "\u23f0",
                    ),
                    singleTopNavOptions,
                )
            )
        }
    }

    // The second argument is true only when no reservation header is drawn above the top bar.
    StatusBarColor(Color.Transparent, reservationState == null)
}

/**
 * Holds only UI-local state: the filter-sheet flag, measured heights and menu offsets. Everything
 * else comes from parameters. A Column stacks the optional reservation header, the top bar and a
 * Box that fills the rest with overlays. After the Box, at most one sheet is shown, in priority
 * order: filter, then station, then zone.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SharingHomeContent(
    strings: Strings,
    onMenuClick: () -> Unit,
    settings: RiderSettings?,
    bottomPadding: Int,
    onTutorialClick: () -> Unit,
    onMyLocationClick: () -> Unit,
    map: MapController?,
    reservationState: ReservationState?,
    onReservationClick: (ReservationState) -> Unit,
    onScanClick: () -> Unit,
    vehicleTypes: List<String>,
    parkings: List<Parking>?,
    stations: List<Station>,
    showParkingPoints: Boolean,
    showStations: Boolean,
    groupRideVehicleIds: List<Int>,
    groupRideLimit: Int,
    selectedVehicleTypes: List<String>,
    vehicles: List<Vehicle>?,
    hiddenVehicles: List<HiddenVehicle>,
    onVehicleTypeClick: (String, Boolean) -> Unit,
    onClearVehicleTypes: () -> Unit,
    onShowParkingPointsChange: (Boolean) -> Unit,
    onShowStationsChange: (Boolean) -> Unit,
    stationVehicles: List<Vehicle>?,
    onNavigateToStation: (Coordinates) -> Unit,
    onStationVehicleClick: (Int) -> Unit,
    hasLocationPermission: Boolean,
    isLocationEnabled: Boolean,
    onLocationMandatoryAction: (Boolean) -> Unit,
    selectedVehicle: Vehicle?,
    selectedStationId: Int?,
    onStationDismiss: () -> Unit,
    selectedZone: Pair<ZoneEntity, Polygon>?,
    onZoneDismiss: () -> Unit,
    addons: List<Addon>,
    selectedAddons: Set<Pair<Int, Int>>,
    isLoading: Boolean,
    isAddingGroupRide: Boolean,
    onGroupRideVehicleClick: (Int) -> Unit,
    onAddRideClick: () -> Unit,
    vehicleCardViewModel: VehicleCardViewModel,
    paymentMethodName: String,
    onPaymentMethodClick: () -> Unit,
    paymentMethodIcon: String?,
    paymentMethodSubtitle: String?,
    paymentMethodBadge: String?,
) {
    // Saveable, so an open filter sheet reopens after recreation.
    var showFilterSheet by rememberSaveable { mutableStateOf(false) }

    Column(Modifier.fillMaxSize()) {
        // Both heights are in pixels, filled by size callbacks, and summed as the map's top
        // padding in the effect near the end.
        var reservationHeaderHeight by remember { mutableIntStateOf(0) }
        var topBarHeight by remember { mutableIntStateOf(0) }

        if (reservationState != null) {
            ReservationHeader(
                strings,
                reservationState,
                { onReservationClick(reservationState) },
                { reservationHeaderHeight = it },
            )
        }

        // onSizeChanged is first in the chain, so the measured height includes the status-bar
        // padding and the 16 dp top padding applied after it. Status-bar padding is added only
        // without a header, because the header otherwise occupies the top.
        Row(
            Modifier
                .onSizeChanged { topBarHeight = it.height }
                .then(if (reservationState == null) Modifier.statusBarsPadding() else Modifier)
                .padding(start = 20.dp, top = 16.dp, end = 20.dp)
        ) {
            // Until settings load, the row stays empty apart from its padding.
            if (settings != null) {
                // With the floating menu, the menu button moves to the bottom-end column, and a 44
                // dp spacer keeps its slot so the tutorial button stays in place.
                if (settings.floatingMenu) {
                    Spacer(Modifier.size(44.dp))
                } else {
                    val iconColor = LocalAppColors.current.content
                    MapIconButton(
                        onClick = onMenuClick,
                        icon = R.drawable.ic_burger,
                        iconColor = iconColor,
                        backgroundColor = LocalAppColors.current.surface,
                    )
                }

                val surfaceColor = appColors().surface
                val contentColor = appColors().content
                // weight(1f) gives the tutorial button whatever width remains between the left
                // slot and the right column.
                MapTextButton(
                    Modifier.padding(start = 16.dp, end = 16.dp).weight(1f),
                    onTutorialClick,
                    contentColor,
                    surfaceColor,
                ) {
                    // The help icon inverts the button colours: a content-coloured circle tinted
                    // with the surface colour.
                    Image(
                        painterResource(R.drawable.ic_help),
                        null,
                        Modifier.size(13.dp).background(contentColor, CircleShape),
                        colorFilter = ColorFilter.tint(surfaceColor),
                    )
                    Text(
                        localized(strings, "how.to.ride"),
                        Modifier.padding(start = 5.dp),
                        color = contentColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 26.sp,
                        maxLines = 1,
                        style = MaterialTheme.typography.subtitle1,
                    )
                }

                // The right column holds the location button when not floating, the optional scan
                // button, and a balancing spacer.
                Column {
                    if (!settings.floatingMenu) {
                        MapIconButton(
                            onClick = onMyLocationClick,
                            icon = R.drawable.ic_location_arrow,
                            iconColor = appColors().content,
                            backgroundColor = appColors().surface,
                        )
                    }

                    // The top scan button needs bottomScanButton to be exactly false, so null and
                    // true both hide it. It also disappears once the group ride is full: with
                    // limit 3 and three ids, 3 < 3 is false.
                    val showScanButton = remember(settings, groupRideVehicleIds.size, groupRideLimit) {
                        settings.bottomScanButton == false && groupRideVehicleIds.size < groupRideLimit
                    }
                    if (showScanButton) {
                        // This spacer only separates the scan button from the location button
                        // above it, which is absent with the floating menu.
                        if (!settings.floatingMenu) {
                            Spacer(Modifier.height(16.dp))
                        }
                        MapIconButton(
                            onClick = onScanClick,
                            icon = R.drawable.ic_qr_code_icon,
                            iconColor = appColors().content,
                            backgroundColor = appColors().surface,
                            isLoading = isLoading,
                        )
                    }

                    // With the floating menu and bottomScanButton true or null, this column would
                    // otherwise be empty. The 44 dp spacer mirrors the left spacer so the tutorial
                    // button stays centred between equal slots.
                    if (settings.floatingMenu && settings.bottomScanButton != false) {
                        Spacer(Modifier.size(44.dp))
                    }
                }
            }
        }

        val context = LocalContext.current
        val density = LocalDensity.current
        // Bottom navigation-bar inset in pixels, used as the map's bottom padding when nothing
        // else claims the bottom.
        val navigationBarHeight = WindowInsets.navigationBars.getBottom(density)
        // Pixel heights reported by the card and the group-ride column. They keep their last value
        // after those views leave.
        var vehicleCardHeight by remember { mutableIntStateOf(0) }
        var groupRideBarHeight by remember { mutableIntStateOf(0) }

        // a padding given by the caller wins over the height of the bottom content
        val mapBottomPadding = remember(
            selectedVehicle == null,
            vehicleCardHeight,
            groupRideBarHeight,
            bottomPadding,
            navigationBarHeight,
        ) {
            // Example: bottomPadding 0, a vehicle selected, card 600 px and group-ride bar 150 px
            // give 750. With bottomPadding 200, the result is 200 whatever is shown.
            if (bottomPadding > 0) {
                bottomPadding
            } else if (selectedVehicle != null) {
                vehicleCardHeight + groupRideBarHeight
            } else if (isAddingGroupRide) {
                groupRideBarHeight
            } else {
                navigationBarHeight
            }
        }

        Box(Modifier.fillMaxSize()) {
            // Filters are offered with more than one vehicle type, or any parkings, or any
            // stations. One type and empty lists mean no filter button or menu entry.
            val hasMapFilters = remember(vehicleTypes.size, parkings?.size, stations.size) {
                vehicleTypes.size > 1 || !parkings.isNullOrEmpty() || stations.isNotEmpty()
            }

            val isFilterActive = remember(
                showParkingPoints,
                parkings?.size,
                showStations,
                stations.size,
                vehicleTypes.size,
                groupRideVehicleIds.size,
                groupRideLimit,
                selectedVehicleTypes,
            ) {
                // A visible layer that has data counts as active. Otherwise, with at least two
                // types, an ongoing group ride with limit above 1, or any selected type still
                // present in vehicleTypes, counts as active. Types [a, b] with selection [c] give
                // false.
                if ((showParkingPoints && !parkings.isNullOrEmpty()) || (showStations && stations.isNotEmpty())) {
                    true
                } else if (vehicleTypes.size >= 2) {
                    (groupRideVehicleIds.isNotEmpty() && groupRideLimit > 1) ||
                        selectedVehicleTypes.any { vehicleTypes.contains(it) }
                } else {
                    false
                }
            }

            // The wide bottom button needs bottomScanButton to be exactly true, with neither a
            // vehicle card nor the group-ride adding mode occupying the bottom.
            val showBottomScanButton = remember(settings, selectedVehicle, isAddingGroupRide) {
                settings?.bottomScanButton == true && selectedVehicle == null && !isAddingGroupRide
            }
            if (showBottomScanButton) {
                val text = localized(strings, "qr.scan.text")
                // With a caller padding, the button sits 34 dp above that padding. Otherwise it
                // sits 10 dp above the navigation bar, which navigationBarsPadding below adds.
                val bottom = if (bottomPadding > 0) {
                    with(LocalDensity.current) { bottomPadding.toDp() } + 34.dp
                } else {
                    10.dp
                }
                val modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(start = 80.dp, end = 80.dp, bottom = bottom)
                    .then(if (bottomPadding > 0) Modifier else Modifier.navigationBarsPadding())
                val icon = painterResource(R.drawable.bottom_button_qr_code)
                val colors = ButtonDefaults.buttonColors(backgroundColor = LocalPalette.current.buttonBackground)
                BottomButton(
                    onClick = onScanClick,
                    modifier = modifier,
                    colors = colors,
                    text = text,
                    height = 54.dp,
                    loading = isLoading,
                    iconTint = LocalPalette.current.buttonContent,
                    icon = icon,
                )
            }

            // Shown only in non-floating mode, because the floating menu carries its own filter
            // entry.
            if (settings != null && !settings.floatingMenu && hasMapFilters) {
                // For about the first 10 ms the button is laid out fully transparent. Afterwards
                // the modifier switches to animateContentSize, so later size changes animate over
                // 150 ms.
                var filterButtonShown by remember { mutableStateOf(false) }
                LaunchedEffect(Unit) {
                    delay(10)
                    filterButtonShown = true
                }

                // The bottom padding follows mapBottomPadding, so the button rises with the card.
                // For example, 750 px at density 2.5 gives 300 dp plus 11 dp when the caller gave
                // no padding.
                val modifier = (if (filterButtonShown) Modifier.animateContentSize(tween(150)) else Modifier.alpha(0f))
                    .align(Alignment.BottomEnd)
                    .padding(16.dp, 16.dp, 16.dp, with(LocalDensity.current) { mapBottomPadding.toDp() })
                    .padding(bottom = if (bottomPadding > 0) 34.dp else 11.dp)
                // The highlight colour marks an active filter, using the rules of isFilterActive
                // above.
                val iconColor = if (isFilterActive) {
                    LocalPalette.current.highlight
                } else {
                    LocalAppColors.current.content
                }
                MapIconButton(
                    modifier = modifier,
                    onClick = { showFilterSheet = true },
                    icon = R.drawable.ic_filter,
                    iconColor = iconColor,
                    backgroundColor = LocalAppColors.current.surface,
                )
            }

            // The location prompt is removed while a group ride holds vehicles or a card is
            // selected, and not only hidden by its own visibility rule.
            if (groupRideVehicleIds.isEmpty() && selectedVehicle == null) {
                LocationMandatory(hasLocationPermission, isLocationEnabled, onLocationMandatoryAction, bottomPadding)
            }

            if (settings != null && settings.floatingMenu) {
                // The offset is set from the caller's padding or the navigation-bar height each
                // time bottomPadding changes. A change in navigationBarHeight alone does not
                // update it.
                var floatingMenuOffset by rememberSaveable { mutableIntStateOf(0) }
                LaunchedEffect(bottomPadding) {
                    floatingMenuOffset = if (bottomPadding > 0) bottomPadding else navigationBarHeight
                }

                BoxWithConstraints(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomEnd) {
                    // Available height in pixels, the upper bound for the menu's top edge.
                    val maxHeightPx = with(LocalDensity.current) { maxHeight.roundToPx() }
                    var menuHeight by remember { mutableIntStateOf(0) }
                    var menuBottomPadding by remember { mutableIntStateOf(0) }
                    val spacing = with(LocalDensity.current) { 8.dp.roundToPx() }

                    // keeps the menu above the card without pushing it off the top
                    LaunchedEffect(
                        menuHeight,
                        maxHeightPx,
                        vehicleCardHeight,
                        groupRideBarHeight,
                        selectedVehicle == null,
                        floatingMenuOffset,
                    ) {
                        // Example: no vehicle, offset 130 and spacing 20 give 150, which stays 150
                        // with maxHeightPx 2000 and menuHeight 400. A card of 1800 gives 1820,
                        // which is capped at 1600. coerceAtLeast(0) handles a menu taller than the
                        // box.
                        val occupied = if (selectedVehicle == null) {
                            floatingMenuOffset
                        } else {
                            vehicleCardHeight + groupRideBarHeight
                        }
                        menuBottomPadding = (occupied + spacing)
                            .coerceAtMost(maxHeightPx - menuHeight)
                            .coerceAtLeast(0)
                    }

                    // The first frame draws the menu transparent before its height is known. After
                    // that, animateContentSize takes over.
                    var menuShown by remember { mutableStateOf(false) }
                    LaunchedEffect(Unit) {
                        menuShown = true
                    }

                    val palette = LocalPalette.current
                    // animateContentSize is placed outside the bottom padding, so changes of
                    // menuBottomPadding animate. onSizeChanged comes after the padding and clip,
                    // so menuHeight measures only the pill itself.
                    Column(
                        Modifier
                            .padding(end = 12.dp)
                            .then(if (menuShown) Modifier.animateContentSize(tween()) else Modifier.alpha(0f))
                            .padding(bottom = with(LocalDensity.current) { menuBottomPadding.toDp() })
                            .clip(CircleShape)
                            .background(palette.menuBackground)
                            .onSizeChanged { menuHeight = it.height }
                    ) {
                        IconButton(onClick = onMenuClick, modifier = Modifier.size(44.dp)) {
                            Icon(painterResource(R.drawable.ic_burger), contentDescription = null)
                        }
                        // The dividers are as wide as the 44 dp buttons and drawn at 20 percent
                        // alpha of onSurface.
                        Divider(
                            modifier = Modifier.width(44.dp),
                            color = LocalPalette.current.onSurface.copy(alpha = 0.2f),
                        )
                        IconButton(onClick = onMyLocationClick, modifier = Modifier.size(44.dp)) {
                            Icon(painterResource(R.drawable.ic_location_arrow), contentDescription = null)
                        }
                        // The filter entry and its divider exist only when hasMapFilters is true.
                        if (hasMapFilters) {
                            Divider(
                                modifier = Modifier.width(44.dp),
                                color = LocalPalette.current.onSurface.copy(alpha = 0.2f),
                            )
                            IconButton(onClick = { showFilterSheet = true }, modifier = Modifier.size(44.dp)) {
                                Icon(
                                    painterResource(R.drawable.ic_filter),
                                    contentDescription = null,
                                    tint = if (isFilterActive) palette.highlight else LocalContentColor.current,
                                )
                            }
                        }
                    }
                }
            }

            // keeps the last vehicle so the card still has content while it animates out
            val lastVehicle = remember { Ref<Vehicle>() }
            // A Ref is written during composition without triggering recomposition. When the
            // selection clears, the old vehicle stays so the card can slide out with content.
            // Entering adding mode clears it, so the empty card appears instead.
            lastVehicle.value = if (selectedVehicle == null) {
                if (isAddingGroupRide) null else lastVehicle.value
            } else {
                selectedVehicle
            }

            // Visible while a vehicle is selected or a group ride is being added. It slides by its
            // full height over 200 ms, aligned to the bottom of the Box.
            androidx.compose.animation.AnimatedVisibility(
                visible = selectedVehicle != null || isAddingGroupRide,
                modifier = Modifier.align(Alignment.BottomCenter),
                enter = slideInVertically(tween(200)) { it },
                exit = slideOutVertically(tween(200)) { it },
            ) {
                Column {
                    val vehicle = lastVehicle.value
                    // Only the nullness of vehicleCard is used below, to decide whether the empty
                    // card is needed.
                    val vehicleCard = if (vehicle == null) {
                        null
                    } else {
                        // True only when the active reservation's vehicleId matches this card's
                        // vehicle.
                        val isReserved = remember(vehicle.id, reservationState) {
                            reservationState is ReservationState.ReservationState &&
                                reservationState.vehicleId == vehicle.id
                        }
                        // Keeps the addons whose id is in vehicle.addonIds, in the order of the
                        // addons list.
                        val vehicleAddons = remember(vehicle, addons) {
                            addons.filter { vehicle.addonIds.contains(it.id) }
                        }
                        // The card reports its pixel height into vehicleCardHeight, which feeds
                        // the map padding and the floating menu position.
                        VehicleCard(
                            strings,
                            vehicle,
                            isReserved,
                            { vehicleCardHeight = it.height },
                            vehicleCardViewModel,
                            vehicleAddons,
                            selectedAddons,
                            vehicle.optionIds,
                            groupRideVehicleIds,
                            isAddingGroupRide,
                            paymentMethodName,
                            onPaymentMethodClick,
                            paymentMethodIcon,
                            paymentMethodSubtitle,
                            paymentMethodBadge,
                        )
                        Unit
                    }

                    // Measures everything below the card, including the empty card, the chips and
                    // the bottom spacer, as groupRideBarHeight.
                    Column(Modifier.onSizeChanged { groupRideBarHeight = it.height }) {
                        // The empty card appears only in adding mode with no remembered vehicle.
                        // It gets the scan action only when scanFromVehicleCard is true, and null
                        // otherwise.
                        if (vehicleCard == null && isAddingGroupRide) {
                            EmptyVehicleCard(
                                strings,
                                isLoading,
                                if (settings?.scanFromVehicleCard == true) onScanClick else null,
                            )
                        }

                        // The chip strip exists only for group rides, meaning a limit above 1.
                        if (groupRideLimit > 1) {
                            Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())) {
                                Spacer(Modifier.width(2.dp))

                                // Starts as true until the flow emits. While it is false, chip
                                // taps are ignored rather than disabled.
                                val actionsEnabled by vehicleCardViewModel.actionsEnabled
                                    .collectAsStateWithLifecycle(true)
                                // Pairs come in the order of the vehicles list, not of
                                // groupRideVehicleIds. Ids missing from the loaded vehicles are
                                // dropped, and a null list gives no chips.
                                val groupRideVehicles = remember(groupRideVehicleIds, vehicles) {
                                    vehicles
                                        ?.filter { groupRideVehicleIds.contains(it.id) }
                                        ?.map { it.id to it.code }
                                        ?: emptyList()
                                }
                                // A single vehicle outside adding mode gets no chip.
                                val showGroupRideVehicles = remember(groupRideVehicles, isAddingGroupRide) {
                                    groupRideVehicles.size > 1 || isAddingGroupRide
                                }

                                if (showGroupRideVehicles) {
                                    for ((vehicleId, code) in groupRideVehicles) {
                                        // The label is the last four characters of the code, and a
                                        // null code becomes four spaces. The final flag is true
                                        // when the code was cut, so "AB12345" shows "2345" with
                                        // the flag set.
                                        val label = remember(code) { code?.takeLast(4) ?: "    " }
                                        // No chip is marked selected while a new ride is being
                                        // added.
                                        val isSelected = remember(vehicleId, selectedVehicle?.id, isAddingGroupRide) {
                                            !isAddingGroupRide && selectedVehicle != null &&
                                                vehicleId == selectedVehicle.id
                                        }
                                        GroupRideChip(
                                            label,
                                            { if (actionsEnabled) onGroupRideVehicleClick(vehicleId) },
                                            isSelected,
                                            code != null && code.length > 4,
                                        )
                                    }
                                }

                                // The start-new chip stays while fewer vehicles than the limit are
                                // in the ride, so with limit 3 and two vehicles it shows. It
                                // appears selected in adding mode.
                                if (groupRideVehicles.size < groupRideLimit) {
                                    val text = remember(strings) { strings.get("group.ride.start.new.button") }
                                    GroupRideChip(
                                        text,
                                        { if (actionsEnabled) onAddRideClick() },
                                        isAddingGroupRide,
                                    )
                                }

                                Spacer(Modifier.width(10.dp))
                            }
                        }

                        // The 10 dp spacer plus the navigation-bar padding keep the chips above
                        // the system bar.
                        Spacer(Modifier.navigationBarsPadding().size(10.dp))
                    }
                }
            }
        }

        // The top padding is the sum of the top bar and header heights, the sides are 8 dp in
        // pixels, and the bottom is mapBottomPadding. This reruns on any height change. After 200
        // ms, a camera zoom of exactly 14.999987f triggers the same action as the location button.
        LaunchedEffect(map, mapBottomPadding, topBarHeight, reservationHeaderHeight) {
            if (map == null) return@LaunchedEffect
            val top = topBarHeight + reservationHeaderHeight
            val side = dpToPx(8f, context).toInt()
            map.setPadding(side, top, side, mapBottomPadding)
            delay(200)
            if (map.cameraPosition.zoom == 14.999987f) {
                onMyLocationClick()
            }
        }

        // The else-if chain makes the sheets exclusive, with the filter sheet first. The filter
        // and zone sheets also wait for vehicles to load.
        if (showFilterSheet && vehicles != null) {
            val isGroupRide = remember(groupRideVehicleIds, groupRideLimit) {
                groupRideVehicleIds.isNotEmpty() && groupRideLimit > 1
            }
            // During a group ride, only the type of the first vehicle in the list order that
            // belongs to the ride is offered, for example ["bike"]. If none matches, the list is
            // empty. Otherwise the current selection is used.
            val filterVehicleTypes = remember(selectedVehicleTypes, groupRideVehicleIds, vehicles) {
                if (groupRideVehicleIds.isNotEmpty() && groupRideLimit > 1) {
                    // during a group ride only the type of its first vehicle is offered
                    vehicles.firstOrNull { groupRideVehicleIds.contains(it.id) }
                        ?.type
                        ?.let { listOf(it) }
                        ?: emptyList()
                } else {
                    selectedVehicleTypes
                }
            }
            // Each toggle is null when there is no data of that kind, and otherwise the current
            // visibility flag.
            val parkingPointsToggle = remember(showParkingPoints, parkings?.isEmpty()) {
                if (!parkings.isNullOrEmpty()) showParkingPoints else null
            }
            val stationsToggle = remember(showStations, stations.isEmpty()) {
                if (stations.isNotEmpty()) showStations else null
            }
            // skipPartiallyExpanded makes show() go straight to the expanded state.
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

            FilterSheet(
                { showFilterSheet = false },
                sheetState,
                strings,
                vehicleTypes,
                isGroupRide,
                filterVehicleTypes,
                onVehicleTypeClick,
                onClearVehicleTypes,
                parkingPointsToggle,
                onShowParkingPointsChange,
                stationsToggle,
                onShowStationsChange,
            )

            // The sheet state starts hidden and is shown once when the sheet enters composition.
            LaunchedEffect(Unit) {
                sheetState.show()
            }
        } else if (selectedStationId != null) {
            // The station is looked up by id and recomputed when the stations list changes. An id
            // with no matching station draws nothing while it stays set.
            val station = remember(stations) {
                stations.firstOrNull { it.id == selectedStationId }
            }
            if (station != null) {
                val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                // Only vehicles whose stationId matches are kept, sorted by code. compareBy places
                // null codes first.
                val vehiclesAtStation = remember(stationVehicles) {
                    stationVehicles
                        ?.filter { it.stationId == station.id }
                        ?.sortedWith(compareBy { it.code })
                        ?: emptyList()
                }

                // Navigation passes the station's coordinates, and vehicle taps reuse the station
                // vehicle callback with the vehicle id.
                StationSheet(
                    onStationDismiss,
                    sheetState,
                    strings,
                    station,
                    { onNavigateToStation(station.coordinates) },
                    vehiclesAtStation,
                    { onStationVehicleClick(it) },
                )

                LaunchedEffect(Unit) {
                    sheetState.show()
                }
            }
        } else if (selectedZone != null && vehicles != null) {
            // A zone without limits gives an empty list, so no counts are computed and the sheet
            // gets an empty list.
            val parkingLimits = remember(selectedZone) {
                selectedZone.first.parkingLimits ?: emptyList()
            }

            // This is a plain var filled from a remember inside the if, so its value is recomputed
            // from the cached result on each composition.
            var parkingLimitCounts: List<Pair<String, Int?>> = emptyList()
            if (parkingLimits.isNotEmpty()) {
                parkingLimitCounts = remember(vehicles, groupRideVehicleIds, hiddenVehicles) {
                    val polygon = selectedZone.second
                    // Remaining counts per vehicle type start at each zone limit. Vehicles already
                    // in the zone are then subtracted, and the result is read back in the order of
                    // the limits. For example, a scooter limit of 5 with two scooters matched by
                    // MapGeometry.containsPoint leaves 3. If two limits share a type, the later one overwrites the
                    // earlier one here.
                    val remaining = LinkedHashMap<String?, Int?>()
                    for (limit in parkingLimits) {
                        remaining[limit.vehicleType] = limit.limit
                    }
                    // vehicles already standing inside the zone use up its limits
                    for (vehicle in vehicles) {
                        // Vehicles in the current group ride are not counted against the zone's
                        // limits.
                        if (!groupRideVehicleIds.contains(vehicle.id)) {
                            // A type without a limit, or with a null limit, reads as 0 and is
                            // skipped. Subtraction happens only while the count is positive, so a
                            // count never goes below 0: a limit of 1 with three scooters inside
                            // ends at 0.
                            var count = remaining[vehicle.type] ?: 0
                            if (count > 0) {
                                val position = vehicle.coordinates.toLatLng()
                                val points = polygon.points()
                                // The last entry of the list from points() is dropped before the
                                // list is passed to MapGeometry.containsPoint. The list is fetched again for every
                                // vehicle that still has a positive count.
                                points.removeAt(points.size - 1)
                                if (MapGeometry.containsPoint(points, position)) {
                                    count--
                                    remaining[vehicle.type] = count
                                }
                            }
                        }
                    }
                    // Hidden vehicles use the same rule, but without the group-ride exclusion.
                    for (hiddenVehicle in hiddenVehicles) {
                        var count = remaining[hiddenVehicle.type] ?: 0
                        if (count > 0) {
                            val position = hiddenVehicle.coordinates.toLatLng()
                            val points = polygon.points()
                            points.removeAt(points.size - 1)
                            if (MapGeometry.containsPoint(points, position)) {
                                count--
                                remaining[hiddenVehicle.type] = count
                            }
                        }
                    }
                    // A null vehicle type becomes "" in the result, and a null limit yields a null
                    // count. Limits that share a type all read the same final value.
                    parkingLimits.map { it.vehicleType.orEmpty() to remaining[it.vehicleType] }
                }
            }

            // The sheet arguments are rebuilt only when another zone is selected.
            val zoneInfoArgs = remember(selectedZone) {
                val zone = selectedZone.first
                ZoneInfoArgs(zone.workHours, zone.id, zone.type, zone.timezone, zone.data)
            }
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

            // The sheet receives the remaining count for each limit, in the order of the zone's
            // limits.
            ZoneInfoSheet(zoneInfoArgs, onZoneDismiss, sheetState, parkingLimitCounts)

            // As with the other sheets, it is shown once on entry to composition.
            LaunchedEffect(Unit) {
                sheetState.show()
            }
        }
    }

    // The navigation bar turns white whenever any sheet flag or selection is set, even if its
    // sheet is still waiting for data, and is transparent otherwise.
    NavigationBarColor(
        if (!showFilterSheet && selectedStationId == null && selectedZone == null) Color.Transparent else Color.White,
        true,
    )
}
