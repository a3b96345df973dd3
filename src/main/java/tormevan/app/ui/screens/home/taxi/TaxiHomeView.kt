/*
 * Renders the taxi home screen over a Google Map. TaxiHomeView collects the view model's flows,
 * runs lifecycle-bound collectors and a location-settings launcher, and hands everything to
 * TaxiHomeContent. TaxiHomeContent draws a top bar and one bottom sheet per TaxiHomeState variant.
 * Each state branch also puts its own markers, polylines and zone polygons on the shared GoogleMap
 * inside keyed effects, so those objects are removed when the branch leaves composition or its
 * keys change. Measured heights of the notice, the top bar and the current sheet become map
 * padding, and commands from the mapCommands flow run against the same map.
 */
package tormevan.app.ui.screens.home.taxi

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.ktx.cameraIdleEvents
import app.anchored.AppText
import components.IconCircleButton
import app.anchored.AppButton as RoundedButton
import designsystem.DesignSystem
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.localization.LocalizedStrings as Translations
import mapicons.MapIconLoader
import notices.MapCommand
import notices.TopNotice
import notices.TopNoticeView
import tormevan.app.data.taxi.RideStatus
import tormevan.app.data.taxi.TaxiOperationalZone
import tormevan.core.ui.permissions.PermissionChecker
import sheets.ActiveRideSheet
import app.ride.ui.LookingForTaxiScreen
import sheets.TaxiClassesSheet
import app.ui.base.NavigationBarColor
import app.ui.base.StatusBarColor
import app.ui.base.localizedString as translated
import theme.AppGradients
import app.theme.AppTheme
import app.core.extensions.dpToPx
import utils.noRippleClickable
import yoio.app.R
import zones.ZoneTracker

/**
 * Emits no UI; its only effect is a start pin on the map at position. It stacks a pin body tinted
 * with the theme primary color under a white start glyph, rasterizes the stack to a bitmap, and
 * removes the marker when position changes or the caller leaves composition. The effect is keyed
 * on position only, so a theme color change shows up only after the next position change. If
 * neither drawable resolves, the icon stays null and that null is passed to MarkerOptions.
 */
@Composable
fun addStartMarker(map: GoogleMap, position: LatLng) {
    // Theme colors and the context are read here because composition locals are only readable in
    // composable scope; the effect below captures the values.
    val context = LocalContext.current
    val primaryColor = AppTheme.colors.getPrimaryColor().toArgb()
    val secondaryColor = ComposeColor.White.toArgb()

    DisposableEffect(position) {
        val layers = mutableListOf<Drawable>()

        // LayerDrawable draws its layers in array order, so the pin body added first sits
        // underneath the glyph added second.
        ResourcesCompat.getDrawable(
            context.resources,
            R.drawable.map_pin,
            null
        )?.apply { setTint(primaryColor) }?.let(layers::add)

        ResourcesCompat.getDrawable(
            context.resources,
            R.drawable.map_pin_start,
            null
        )?.apply { setTint(secondaryColor) }?.let(layers::add)

        // A failed drawable lookup just skips that layer; only when both fail is there nothing to
        // build a bitmap from.
        val icon = layers.takeIf { it.isNotEmpty() }?.let {
            BitmapDescriptorFactory.fromBitmap(android.graphics.drawable.LayerDrawable(it.toTypedArray()).toBitmap())
        }

        var marker: Marker? = null
        val options = MarkerOptions().apply {
            position(position)
            // Anchoring at bottom-centre puts the pin's tip, not its middle, on the coordinate.
            anchor(0.5f, 1f)
            icon(icon)
            // Start and end pins share z 100, above the 99 used for stop pins, so they stay on top
            // where pins overlap.
            zIndex(100f)
        }
        marker = map.addMarker(options)

        // The marker reference is nullable, so disposal is a no-op if addMarker returned null.
        onDispose { marker?.remove() }
    }
}

/**
 * Same construction as addStartMarker, but it draws the stop glyph at a lower z. Callers invoke it
 * once per intermediate stop, and each call owns its own marker and effect.
 */
@Composable
fun addMidMarker(map: GoogleMap, position: LatLng) {
    val context = LocalContext.current
    val primaryColor = AppTheme.colors.getPrimaryColor().toArgb()
    val secondaryColor = ComposeColor.White.toArgb()

    DisposableEffect(position) {
        val layers = mutableListOf<Drawable>()

        ResourcesCompat.getDrawable(
            context.resources,
            R.drawable.map_pin,
            null
        )?.apply { setTint(primaryColor) }?.let(layers::add)

        ResourcesCompat.getDrawable(
            context.resources,
            R.drawable.map_pin_mid,
            null
        )?.apply { setTint(secondaryColor) }?.let(layers::add)

        val icon = layers.takeIf { it.isNotEmpty() }?.let {
            BitmapDescriptorFactory.fromBitmap(android.graphics.drawable.LayerDrawable(it.toTypedArray()).toBitmap())
        }

        var marker: Marker? = null
        val options = MarkerOptions().apply {
            position(position)
            anchor(0.5f, 1f)
            icon(icon)
            // At z 99, a stop pin drawn at the same spot as the start or end pin is hidden beneath
            // it.
            zIndex(99f)
        }
        marker = map.addMarker(options)

        onDispose { marker?.remove() }
    }
}

/**
 * Same construction as addStartMarker, with the end glyph at z 100.
 */
@Composable
fun addEndMarker(map: GoogleMap, position: LatLng) {
    val context = LocalContext.current
    val primaryColor = AppTheme.colors.getPrimaryColor().toArgb()
    val secondaryColor = ComposeColor.White.toArgb()

    DisposableEffect(position) {
        val layers = mutableListOf<Drawable>()

        ResourcesCompat.getDrawable(
            context.resources,
            R.drawable.map_pin,
            null
        )?.apply { setTint(primaryColor) }?.let(layers::add)

        ResourcesCompat.getDrawable(
            context.resources,
            R.drawable.map_pin_end,
            null
        )?.apply { setTint(secondaryColor) }?.let(layers::add)

        val icon = layers.takeIf { it.isNotEmpty() }?.let {
            BitmapDescriptorFactory.fromBitmap(android.graphics.drawable.LayerDrawable(it.toTypedArray()).toBitmap())
        }

        var marker: Marker? = null
        val options = MarkerOptions().apply {
            position(position)
            anchor(0.5f, 1f)
            icon(icon)
            zIndex(100f)
        }
        marker = map.addMarker(options)

        onDispose { marker?.remove() }
    }
}

/**
 * Draws points as a single polyline and replaces it whenever the list changes by equality. An
 * empty list adds a polyline with no vertices.
 */
@Composable
fun addRoutePolyline(
    map: GoogleMap,
    points: List<LatLng>,
) {
    val context = LocalContext.current

    DisposableEffect(points) {
        var polyline: Polyline? = null

        val options = PolylineOptions().apply {
            color(Color.parseColor("#343635"))
            // The width is given in dp and converted to pixels through dpToPx, so the line looks
            // the same on every screen density.
            width(dpToPx(3f, context))
            points.forEach { point -> add(point) }
        }
        polyline = map.addPolyline(options)

        onDispose {
            polyline?.remove()
        }
    }
}

/**
 * Entry composable for the taxi tab. It takes its view model from Hilt, collects UI state,
 * translations, the top notice and scheduled-rides text with lifecycle awareness, and forwards
 * them plus callbacks to TaxiHomeContent. It also owns effects that must outlive any single state
 * branch: ride observation, location-settings prompts and the tab switch.
 */
@SuppressLint("PotentialBehaviorOverride")
@Composable
fun TaxiHomeView(
    onBackClick: () -> Unit,
    titleRes: Int,
    map: GoogleMap?,
    onPermissionResult: (Boolean) -> Unit,
    isTaxiTab: Boolean,
    onTaxiTabClick: () -> Unit,
    permissionChecker: PermissionChecker,
    onLocationCheck: ((Boolean) -> Unit) -> Unit,
    viewModel: TaxiHomeViewModel = hiltViewModel(),
) {
    // Runs once per entry into composition. It first invokes ViewModelScopeTask with this effect's
    // coroutine scope, then asks the host for a location check and fits the camera with the
    // result.
    LaunchedEffect(Unit) {
        ViewModelScopeTask(viewModel)(this)
        // The third argument is the slot that onFitCamera below fills with its animate flag.
        onLocationCheck { isGranted -> viewModel.fitCamera(isGranted, true, true) }
    }

    val homeUiState by viewModel.homeUiState.collectAsStateWithLifecycle()
    val translations by viewModel.translationProvider.translations().collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val topNotice by viewModel.topNotice.collectAsStateWithLifecycle()
    val scheduledRidesText by viewModel.scheduledRidesText.collectAsStateWithLifecycle()

    // Handles the system location-settings resolution dialog. On RESULT_OK it refreshes the
    // current location; on any other result, such as the user declining, it fits the camera with
    // the first argument true and the second false.
    val locationSettingsLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // viewModelScope is used so the refresh keeps running even if this composable leaves
            // composition before it finishes.
            viewModel.viewModelScope.launch {
                viewModel.refreshCurrentLocation()
            }
        } else {
            viewModel.fitCamera(true, false, true)
        }
    }

    // Host parameters are renamed here: titleRes becomes bottomInset, onPermissionResult becomes
    // onBottomBarVisibilityChange, and onBackClick becomes onMenuClick.
    TaxiHomeContent(
        translations = translations,
        state = homeUiState,
        bottomInset = titleRes,
        onBottomBarVisibilityChange = onPermissionResult,
        onMenuClick = onBackClick,
        topNotice = topNotice,
        onBackButtonClick = viewModel::onBackButtonClick,
        onMyLocationClick = { viewModel.fitCamera(permissionChecker.check(), true, true) },
        onWhereToClick = { viewModel.onUiEvent("WHERE_TO_BUTTON_CLICKED", scope) },
        map = map,
        onFitCamera = { animate -> viewModel.fitCamera(permissionChecker.check(), false, animate) },
        onConfirmChooseOnMap = viewModel::onConfirmChooseOnMap,
        mapCommands = viewModel.mapCommands,
        onMapCenterChanged = viewModel::choosePlaceOnMapReverseGeocode,
        operationalZones = viewModel.operationalZones,
        onTaxiClassClick = viewModel::onTaxiClassClick,
        onRequestRideClick = viewModel::onRequestRideClick,
        onCalendarClick = viewModel::onCalendarClick,
        scheduledRidesText = scheduledRidesText,
        onScheduledRidesClick = viewModel::onScheduledRidesClick,
    )

    // Keyed on isTaxiTab, so it fires on first composition and on every change. It only acts when
    // the flag is false, sending TAXI_TAB_CLICKED and then notifying the host.
    LaunchedEffect(isTaxiTab) {
        if (!isTaxiTab) {
            viewModel.onUiEvent("TAXI_TAB_CLICKED", scope)
            onTaxiTabClick()
        }
    }

    val lifecycle = LocalLifecycleOwner.current.lifecycle

    LaunchedEffect(lifecycle) {
        // repeatOnLifecycle starts observeRideUpdates when the lifecycle reaches CREATED and
        // cancels it when the lifecycle drops below that state.
        lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.observeRideUpdates()
        }
    }

    LaunchedEffect(lifecycle) {
        // Settings requests are collected only while STARTED, so the resolution dialog is launched
        // only while the screen is at least started.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.locationSettingsRequests.collect { request ->
                locationSettingsLauncher.launch(request)
            }
        }
    }

    // When a notice is shown, the top bar drops its status-bar padding and the notice takes the
    // top edge, so the status-bar icons are switched to light.
    StatusBarColor(ComposeColor.Transparent, darkIcons = topNotice == null)
    NavigationBarColor(ComposeColor.Transparent, darkIcons = true)
}

/**
 * Lays out a full-screen column: an optional top notice, a top bar, a flexible gap, then the sheet
 * for the current state. The when-branch for that state also drives the map's markers, listeners
 * and camera. Sheets report their pixel height through callbacks into bottomSheetHeight, which
 * combines with the measured notice and top-bar heights into map padding at the end.
 */
@SuppressLint("PotentialBehaviorOverride")
@Composable
fun TaxiHomeContent(
    translations: Translations,
    state: TaxiHomeState,
    bottomInset: Int,
    onBottomBarVisibilityChange: (Boolean) -> Unit,
    onMenuClick: () -> Unit,
    topNotice: TopNotice?,
    onBackButtonClick: () -> Unit,
    onMyLocationClick: () -> Unit,
    onWhereToClick: () -> Unit,
    map: GoogleMap?,
    onFitCamera: (Boolean) -> Unit,
    onConfirmChooseOnMap: () -> Unit,
    mapCommands: Flow<MapCommand>,
    onMapCenterChanged: (LatLng) -> Unit,
    operationalZones: StateFlow<List<TaxiOperationalZone>>,
    onTaxiClassClick: (Int) -> Unit,
    onRequestRideClick: (String) -> Unit,
    onCalendarClick: () -> Unit,
    scheduledRidesText: String?,
    onScheduledRidesClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Pixel height reported by TopNoticeView, used for the top map padding.
        var noticeHeight by remember { mutableIntStateOf(0) }
        if (topNotice != null) {
            TopNoticeView(translations, topNotice, {}, { noticeHeight = it })
        }

        // onSizeChanged sits before the padding modifiers, so the reported height includes the
        // status-bar inset and the 16 dp top padding.
        var topBarHeight by remember { mutableIntStateOf(0) }
        Row(
            modifier = Modifier
                .onSizeChanged { topBarHeight = it.height }
                .then(if (topNotice == null) Modifier.statusBarsPadding() else Modifier)
                .padding(start = 20.dp, top = 16.dp, end = 20.dp)
        ) {
            // Only ChooseOnMap and RideOptions show a back arrow; every other state shows the
            // burger menu.
            if (state !is TaxiHomeState.ChooseOnMap && state !is TaxiHomeState.RideOptions) {
                IconCircleButton(
                    onClick = onMenuClick,
                    iconRes = R.drawable.ic_burger,
                    backgroundColor = AppTheme.colors.getButtonBackgroundColor(),
                    iconColor = AppTheme.colors.getIconColor(),
                )
            } else {
                IconCircleButton(
                    onClick = onBackButtonClick,
                    iconRes = R.drawable.ic_arrow_back,
                    backgroundColor = AppTheme.colors.getButtonBackgroundColor(),
                    iconColor = AppTheme.colors.getIconColor(),
                )
                // BackHandler is composed only in this branch, so system back goes to
                // onBackButtonClick in exactly these two states and falls through to other
                // handlers elsewhere.
                BackHandler { onBackButtonClick() }
            }

            // Takes the width left between the two circle buttons and centres the scheduled-rides
            // pill in it with equal weighted spacers.
            Box(
                modifier = Modifier.weight(1f)
            ) {
                androidx.compose.animation.AnimatedVisibility(
                    visible = scheduledRidesText != null,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    // During the fade-out exit animation the content is still composed after
                    // scheduledRidesText has become null. This check guards that frame and gives
                    // AppText a non-null String.
                    if (scheduledRidesText != null) {
                        Row(Modifier) {
                            Spacer(Modifier.weight(1f))
                            Row(
                                modifier = Modifier
                                    .padding(start = 24.dp, end = 24.dp)
                                    .height(44.dp)
                                    .clip(CircleShape)
                                    .noRippleClickable(onClick = { onScheduledRidesClick() })
                                    .background(AppGradients.primary)
                                    .padding(16.dp, 4.dp, 16.dp, 4.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                AppText(
                                    text = scheduledRidesText,
                                    color = ComposeColor.White,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Center,
                                    lineHeight = 12.sp,
                                    maxLines = 1,
                                )
                                // The up-arrow drawable is rotated 180 degrees so it points down.
                                Icon(
                                    painter = painterResource(R.drawable.ic_arrow_up),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(start = 8.dp, bottom = 4.dp)
                                        .rotate(180f),
                                    tint = ComposeColor.White,
                                )
                            }
                            Spacer(Modifier.weight(1f))
                        }
                    }
                }

                // With no scheduled rides, an empty row fills the weighted box in place of the
                // pill.
                if (scheduledRidesText == null) {
                    Row(Modifier) {
                        Spacer(Modifier.weight(1f))
                    }
                }
            }

            IconCircleButton(
                onClick = onMyLocationClick,
                iconRes = R.drawable.ic_location_arrow,
                backgroundColor = AppTheme.colors.getButtonBackgroundColor(),
                iconColor = AppTheme.colors.getIconColor(),
            )
        }

        // Takes all free vertical space, pushing the state's sheet or button to the bottom.
        Spacer(Modifier.weight(1f))

        val context = LocalContext.current
        // Each state reports its sheet height here in pixels; it feeds the bottom map padding.
        var bottomSheetHeight by remember { mutableIntStateOf(0) }

        when {
            // Initial draws nothing and leaves the padding from the last reported heights.
            state == TaxiHomeState.Initial -> Unit

            state is TaxiHomeState.WhereToGo -> {
                // The destination button is hidden while a top notice is shown.
                if (topNotice == null) {
                    val text = translated(translations, "taxi.map.choose.destination")
                    // bottomInset is in pixels; Int.toDp divides by density, so 168 px at density
                    // 2.0 gives 84 dp, plus 34 dp makes 118 dp. With no inset, it uses 10 dp plus
                    // navigation-bar padding.
                    val bottomPadding = if (bottomInset > 0) {
                        with(LocalDensity.current) { bottomInset.toDp() } + 34.dp
                    } else {
                        10.dp
                    }
                    RoundedButton(
                        onClick = onWhereToClick,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 80.dp, end = 80.dp, bottom = bottomPadding)
                            .then(if (bottomInset > 0) Modifier else Modifier.navigationBarsPadding()),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = DesignSystem.colors.searchButtonBackground
                        ),
                        text = text,
                        height = 54.dp,
                        loading = state.isLoading,
                        textColor = DesignSystem.colors.searchButtonText,
                    )
                }

                // Shows the host's bottom bar and uses its inset as the sheet height, so the map
                // padding leaves room for that bar. It re-runs whenever bottomInset changes.
                LaunchedEffect(bottomInset) {
                    onBottomBarVisibilityChange(true)
                    bottomSheetHeight = bottomInset
                }

                if (map != null) {
                    // Runs once per entry into WhereToGo. It replaces listeners installed by other
                    // states with no-ops. The marker click listener returns true, which marks the
                    // click as consumed and suppresses the map's default marker-click behaviour.
                    // It then fits the camera with animation.
                    LaunchedEffect(Unit) {
                        map.setOnCameraMoveStartedListener { }
                        map.setOnMapClickListener { }
                        map.setOnMarkerClickListener { true }
                        launch { onFitCamera(true) }
                    }
                }
            }

            state is TaxiHomeState.ChooseOnMap -> {
                // A missing place is shown as an empty address.
                ChooseOnMapSheet(
                    translations,
                    { bottomSheetHeight = it },
                    state.pointType,
                    state.place?.address ?: "",
                    state.isLoading,
                    onConfirmChooseOnMap,
                    state.isConfirmEnabled,
                )

                // Hides the host bottom bar once on entering the state.
                LaunchedEffect(Unit) {
                    onBottomBarVisibilityChange(false)
                }

                if (map != null) {
                    // Keyed on Unit, so it runs only on entry. With a known place the camera jumps
                    // to it without animation; otherwise the camera is fitted without animation.
                    // Later place updates from reverse geocoding do not pull the camera back.
                    LaunchedEffect(Unit) {
                        state.place?.let { map.moveCamera(CameraUpdateFactory.newLatLng(it.latLng)) }
                            ?: onFitCamera(false)
                    }

                    // Operational zones and zone tracking apply only while choosing the start
                    // point.
                    if (state.pointType == TaxiHomeState.PointType.Start) {
                        // Converts 2 dp to a pixel stroke width; at density 3.0 this is 6 px.
                        val strokeWidth = with(LocalDensity.current) { 2.dp.toPx() }
                        // Remembered so the next emission, and disposal, can remove the polygons
                        // added earlier.
                        val zonePolygons = remember { mutableStateOf(emptyList<Polygon>()) }

                        LaunchedEffect(operationalZones) {
                            // Each emission removes the previous polygons before adding the new
                            // set, so the zones are never drawn twice.
                            operationalZones.collect { zones ->
                                zonePolygons.value.forEach { it.remove() }
                                zonePolygons.value = zones.map { zone ->
                                    map.addPolygon(
                                        PolygonOptions()
                                            .addAll(zone.points)
                                            .strokeWidth(strokeWidth)
                                    )
                                }
                            }
                        }

                        // Kept across recompositions so the camera-move and camera-idle handlers
                        // share one tracker.
                        val zoneTracker = remember { ZoneTracker() }

                        LaunchedEffect(operationalZones) {
                            // On every camera idle, it passes the centre and the latest zone
                            // snapshot to the tracker, then reports the centre for reverse
                            // geocoding. Collection stops when the effect is cancelled.
                            map.cameraIdleEvents().collect {
                                val target = map.cameraPosition.target
                                zoneTracker.update(context, target, operationalZones.value)
                                onMapCenterChanged(target)
                            }
                        }

                        // On leaving start mode, or when the operationalZones flow instance
                        // changes, it clears the tracker, detaches the camera-move listener and
                        // removes the drawn polygons.
                        DisposableEffect(operationalZones) {
                            onDispose {
                                zoneTracker.clear()
                                map.setOnCameraMoveListener(null)
                                zonePolygons.value.forEach { it.remove() }
                            }
                        }

                        LaunchedEffect(operationalZones) {
                            // Forwards every camera move, not only idle, to the tracker.
                            map.setOnCameraMoveListener { zoneTracker.onCameraMove(map) }
                        }
                    } else {
                        // Destination mode replaces any camera-move listener left from start mode
                        // with a no-op and reports the centre only when the camera becomes idle.
                        LaunchedEffect(Unit) {
                            map.setOnCameraMoveListener { }
                            map.cameraIdleEvents().collect {
                                onMapCenterChanged(map.cameraPosition.target)
                            }
                        }
                    }

                    // Clears map clicks and consumes marker clicks while choosing on the map.
                    LaunchedEffect(Unit) {
                        map.setOnMapClickListener { }
                        map.setOnMarkerClickListener { true }
                    }
                }
            }

            state is TaxiHomeState.RideOptions -> {
                TaxiClassesSheet(
                    translations,
                    state.taxiClasses,
                    state.places,
                    state.selectedClassId,
                    onRequestRideClick,
                    { bottomSheetHeight = it },
                    onTaxiClassClick,
                    state.isRequestInProgress,
                    state.isCalendarVisible,
                    onCalendarClick,
                    state.scheduledDate,
                    state.scheduledTime,
                )

                LaunchedEffect(Unit) {
                    onBottomBarVisibilityChange(false)
                }

                if (map != null) {
                    // Refits the camera, animated, after a 100 ms shortDelay each time the route
                    // or the places change.
                    LaunchedEffect(state.route, state.places) {
                        shortDelay()
                        onFitCamera(true)
                    }

                    val primaryColor = AppTheme.colors.getPrimaryColor().toArgb()
                    val secondaryColor = ComposeColor.White.toArgb()
                    // places must be non-empty: first() here and last() below throw
                    // NoSuchElementException on an empty list.
                    val startPlace = state.places.first()

                    // Plain start pin at z 1000, above every helper-drawn pin.
                    DisposableEffect(startPlace) {
                        val layers = mutableListOf<Drawable>()

                        ResourcesCompat.getDrawable(
                            context.resources,
                            R.drawable.map_pin,
                            null
                        )?.apply { setTint(primaryColor) }?.let(layers::add)

                        ResourcesCompat.getDrawable(
                            context.resources,
                            R.drawable.map_pin_start,
                            null
                        )?.apply { setTint(secondaryColor) }?.let(layers::add)

                        val icon = layers.takeIf { it.isNotEmpty() }?.let {
                            BitmapDescriptorFactory.fromBitmap(LayerDrawable(it.toTypedArray()).toBitmap())
                        }

                        val marker = map.addMarker(
                            MarkerOptions().apply {
                                position(startPlace.latLng)
                                anchor(0.5f, 1f)
                                icon(icon)
                                zIndex(1000f)
                            }
                        )

                        onDispose { marker?.remove() }
                    }

                    // Start marker with the arrival time of the selected taxi class
                    DisposableEffect(startPlace, state.taxiClasses, state.selectedClassId) {
                        var marker: Marker? = null
                        // A null selectedClassId matches no class, so only the plain pin is drawn.
                        val selectedClass = state.taxiClasses.firstOrNull {
                            state.selectedClassId != null && it.id == state.selectedClassId
                        }
                        if (selectedClass != null) {
                            val arrivalTime = selectedClass.arrivalTime
                            // An empty arrival time skips the badge marker entirely.
                            if (arrivalTime.isNotEmpty()) {
                                val view = LayoutInflater.from(context)
                                    .inflate(R.layout.taxi_map_request_ride_start_icon, null)
                                view.findViewById<TextView>(R.id.time)?.text = arrivalTime
                                // measure(0, 0) passes UNSPECIFIED specs, letting the inflated
                                // layout take its wrap-content size. layout then fixes its bounds,
                                // which draw needs. createBitmap throws if either measured
                                // dimension is zero.
                                view.measure(0, 0)
                                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
                                val bitmap = Bitmap.createBitmap(
                                    view.measuredWidth,
                                    view.measuredHeight,
                                    Bitmap.Config.ARGB_8888
                                )
                                val canvas = Canvas(bitmap)
                                // Clears the new bitmap to transparent so only the view's own
                                // pixels show.
                                canvas.drawColor(0)
                                view.draw(canvas)
                                val icon = BitmapDescriptorFactory.fromBitmap(
                                    BitmapDrawable(view.resources, bitmap).toBitmap()
                                )
                                // Same position, anchor and z as the plain pin, so both markers
                                // are drawn at the start point.
                                marker = map.addMarker(
                                    MarkerOptions().apply {
                                        position(startPlace.latLng)
                                        anchor(0.5f, 1f)
                                        icon(icon)
                                        zIndex(1000f)
                                    }
                                )
                            }
                        }

                        onDispose { marker?.remove() }
                    }

                    // Keeps only the intermediate stops: 4 places give indices 1 and 2, while 1 or
                    // 2 places give none.
                    val stopPoints = remember(state.places) {
                        state.places.drop(1).dropLast(1).map { it.latLng }
                    }
                    // Compose tracks these calls by position in the loop, so moving a stop
                    // restarts only that index's marker effect, and shrinking the list disposes
                    // the trailing markers.
                    for (point in stopPoints) {
                        addMidMarker(map, point)
                    }

                    val endPoint = remember(state.places) { state.places.last().latLng }
                    addEndMarker(map, endPoint)
                    addRoutePolyline(map, state.route)
                }
            }

            // points holds the route's LatLngs in order; it must be non-empty for first() and
            // last().
            state is TaxiHomeState.SearchingDriver -> {
                LookingForTaxiScreen(
                    translations,
                    { bottomSheetHeight = it },
                    state.searchSeconds,
                    state.timeoutSeconds,
                )

                if (map != null) {
                    // Fits the camera once, animated, after shortDelay on entering the search
                    // state.
                    LaunchedEffect(Unit) {
                        shortDelay()
                        onFitCamera(true)
                    }

                    addStartMarker(map, state.points.first())

                    val stopPoints = remember(state.points) {
                        state.points.drop(1).dropLast(1)
                    }
                    for (point in stopPoints) {
                        addMidMarker(map, point)
                    }

                    addEndMarker(map, state.points.last())
                    addRoutePolyline(map, state.route)
                }

                LaunchedEffect(Unit) {
                    onBottomBarVisibilityChange(false)
                }
            }

            state is TaxiHomeState.ActiveRide -> {
                ActiveRideSheet(
                    translations,
                    { bottomSheetHeight = it },
                    state.ride,
                    state.status,
                    state.driver,
                    state.carLocation,
                    state.ridePlaces,
                )

                if (map != null) {
                    LaunchedEffect(state.ridePlaces, state.status) {
                        shortDelay()
                        onFitCamera(true)
                    }

                    // Before pickup (accepted or driver arrived), only the start pin is shown.
                    // Afterwards, stops from currentStopIndex - 1 onward get stop pins and the
                    // last place gets the end pin. For example, with 4 places and index 2, places
                    // 1 to 3 get stop pins and place 3 also gets the end pin.
                    if (state.status != RideStatus.RideAccepted && state.status != RideStatus.DriverArrived) {
                        val stopPoints = remember(state.ridePlaces, state.currentStopIndex) {
                            state.ridePlaces.drop(state.currentStopIndex - 1).map { it.location.latLng }
                        }
                        for (point in stopPoints) {
                            addMidMarker(map, point)
                        }
                        addEndMarker(map, state.ridePlaces.last().location.latLng)
                    } else {
                        addStartMarker(map, state.ridePlaces.first().location.latLng)
                    }

                    // The route is drawn only while the ride is accepted or started.
                    if (state.status == RideStatus.RideAccepted || state.status == RideStatus.RideStarted) {
                        addRoutePolyline(map, state.route)
                    }

                    // Held in state so the position effect below re-runs once the marker exists.
                    val carMarker = remember { mutableStateOf<Marker?>(null) }

                    // The car marker stays hidden until its icon has been loaded
                    DisposableEffect(Unit) {
                        // Keyed on Unit, so one car marker is created per entry into ActiveRide,
                        // placed at state.ride.carLocation; later moves come from the effect
                        // below. The marker is tagged "taxi".
                        val marker = map.addMarker(
                            MarkerOptions().apply {
                                position(state.ride.carLocation.latLng)
                                anchor(0.5f, 1f)
                                zIndex(101f)
                                visible(false)
                            }
                        )
                        marker?.tag = "taxi"
                        carMarker.value = marker
                        // When the icon arrives, the loader callback sets it and only then makes
                        // the marker visible.
                        MapIconLoader.load(context, state.ride.carIconUrl) { icon ->
                            marker?.setIcon(icon)
                            marker?.isVisible = true
                        }

                        onDispose { marker?.remove() }
                    }

                    // Moves the car marker to state.carLocation whenever the marker appears or
                    // that location changes.
                    LaunchedEffect(carMarker.value, state.carLocation.latLng) {
                        carMarker.value?.position = state.carLocation.latLng
                    }
                }

                LaunchedEffect(Unit) {
                    onBottomBarVisibilityChange(false)
                }
            }

            else -> Unit
        }

        if (map != null) {
            // Re-applies map padding whenever any measured height changes. For example, a 120 px
            // notice and a 180 px top bar give 300 px top padding. The sides get 8 dp converted to
            // pixels, and the bottom gets the sheet height. The map then treats only the uncovered
            // area as its viewport for centring and camera fits.
            LaunchedEffect(bottomSheetHeight, topBarHeight, noticeHeight) {
                val top = noticeHeight + topBarHeight
                val horizontal = dpToPx(8f, context).toInt()
                map.setPadding(horizontal, top, horizontal, bottomSheetHeight)
            }

            LaunchedEffect(Unit) {
                // Runs each MapCommand against this map for as long as the map is present in
                // composition.
                mapCommands.collect { command ->
                    command.execute(map, context)
                }
            }
        }
    }
}

/**
 * 100 ms pause awaited before each automatic camera fit in RideOptions, SearchingDriver and
 * ActiveRide.
 */
suspend fun shortDelay() {
    delay(100)
}
