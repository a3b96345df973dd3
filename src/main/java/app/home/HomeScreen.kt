/*
 * Builds the home screen: HomeRoute wraps a map-backed content area in a modal drawer whose
 * sidebar is fed by SidebarViewModel, and keeps the chosen home type in saveable state that
 * decides whether sharing, taxi or rental content is drawn. The rider settings' control flows
 * drive both the bottom selector, which ControlFlowList draws only when there is more than one
 * flow, and the first choice of home type. Permission prompts run in order: the location request
 * fires once preferences load, and the notification request becomes eligible only after the
 * location request is settled. ShowMessage toasts rider-settings messages, and payment-card
 * results and active rides are handled while the lifecycle is at least STARTED.
 */
package app.home

import android.os.Build
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import app.anchored.ModalDrawerLayout
import app.anchored.SwipeValue
import app.anchored.AppText as Text
import app.anchored.rememberDrawerState
import app.anchored.close
import app.anchored.open
import app.navigation.NavigationResultKey
import androidx.compose.foundation.layout.navigationBarsPadding
import app.localization.LocalizedStrings
import app.sidebar.SidebarContent
import app.ui.base.localizedString
import app.theme.AppColors
import app.theme.LocalAppColors
import app.navigation.observeResult
import app.ui.paymentaddcard.AddPaymentCardResult
import app.ui.extensions.consumeClicks
import app.ui.extensions.elevatedShadow
import app.ui.extensions.indicationClickable
import coil.compose.AsyncImage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import tormevan.app.data.app.ControlFlow
import tormevan.app.ui.screens.home.HomeViewModel
import tormevan.app.ui.screens.home.rental.RentalHome
import tormevan.app.ui.screens.home.sharing.SharingHome
import tormevan.app.ui.screens.home.taxi.TaxiHome
import tormevan.app.ui.screens.sidebar.SidebarViewModel

@Composable
fun HomeRoute(
    viewModel: HomeViewModel = hiltViewModel(),
    sidebarViewModel: SidebarViewModel = hiltViewModel(),
) {
    val drawerState = rememberDrawerState(SwipeValue.Closed)
    // Keyed on both readings of the drawer's current value, so it is rebuilt whenever either
    // changes, and it is true if either reports Open; because it gates drawer gestures, swiping
    // works only while the drawer is open.
    val drawerOpen = remember(drawerState.state.currentValue, drawerState.currentValue()) {
        mutableStateOf(
            drawerState.state.currentValue == SwipeValue.Open ||
                drawerState.currentValue() == SwipeValue.Open,
        )
    }
    val scope = rememberCoroutineScope()
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Null means no home type is chosen yet, and the when below then draws no home content;
    // rememberSaveable keeps the choice across recreation.
    val selectedFlow = rememberSaveable { mutableStateOf<HomeUiState?>(null) }

    // Keeps the map state in sync with the selected home type.
    LaunchedEffect(selectedFlow.value) {
        val value = selectedFlow.value
        if (value != null) {
            val mapState = viewModel.mapState
            // Map state is cleared only on a real change of type, so restoring the same value
            // after recreation leaves the existing map data in place.
            if (value != mapState.homeUiState) {
                mapState.clear()
                mapState.homeUiState = value
            }
        }
    }

    // Set to true only through onLocationHandled, which holds back the notification request until
    // location has been dealt with.
    val notificationPromptEnabled = rememberSaveable { mutableStateOf(false) }

    ModalDrawerLayout(
        drawerContent = {
            SidebarContent(
                sidebarViewModel,
                { scope.launch { drawerState.close() } },
                selectedFlow.value?.key,
            )
        },
        drawerState = drawerState,
        scrimColor = AppColors.black.copy(alpha = 0.8f),
        gesturesEnabled = drawerOpen.value,
    ) {
        val localization = viewModel.localizationRepository.getLocalization().collectAsStateWithLifecycle()
        val showControlFlows = viewModel.showControlFlows.collectAsStateWithLifecycle()
        val riderSettings = viewModel.riderSettingsRepository.getRiderSettings().collectAsStateWithLifecycle()
        // Recomputed only when rider settings change; it stays null until the settings have
        // loaded.
        val controlFlows = remember(riderSettings.value) { riderSettings.value?.controlFlows }

        Box(modifier = Modifier.fillMaxSize()) {
            // Pixel height of the bottom selector, handed to the home content; it is forced back
            // to 0 whenever the selector is hidden.
            val selectorHeight = remember { mutableIntStateOf(0) }
            val map = viewModel.mapState.map.collectAsStateWithLifecycle()
            val centerOnLocation = remember { mutableStateOf(true) }
            // Location is collected only while centering is still pending and the map exists; once
            // the flag clears, this block leaves composition and collection stops.
            if (centerOnLocation.value && map.value != null) {
                val location = viewModel.locationRepository.location.collectAsStateWithLifecycle()
                LaunchedEffect(location.value) {
                    // Moves the map to the first known location once.
                    val currentLocation = location.value ?: return@LaunchedEffect
                    map.value?.moveCamera(currentLocation)
                    centerOnLocation.value = false
                }
            }

            // Becomes true after the user picks a type from the selector and is never reset here;
            // only TaxiHome receives it.
            val homeTypeChanged = rememberSaveable { mutableStateOf(false) }
            // Reset to a no-op whenever the selected type changes, so an action queued by one home
            // type cannot run after switching; only SharingHome and TaxiHome register actions
            // through their last callback.
            val pendingAction = remember(selectedFlow.value) { mutableStateOf<() -> Unit>({}) }
            val onLocationHandled: () -> Unit = remember {
                { scope.launch { notificationPromptEnabled.value = true } }
            }
            // On each permission result, the queued action runs only if access was granted, while
            // the notification prompt is enabled either way.
            val locationPermission = rememberPermissionState(
                "android.permission.ACCESS_FINE_LOCATION",
                viewModel::setNeverAskAgainLocationPermission,
                viewModel::resetNeverAskAgainLocationPermission,
            ) { granted ->
                if (granted) {
                    pendingAction.value()
                }
                onLocationHandled()
            }

            val preferences = viewModel.preferencesRepository.getPreferences()
                .collectAsStateWithLifecycle(initialValue = null)
            if (preferences.value != null) {
                // Runs after preferences first arrive: with location already granted, the
                // notification prompt is enabled at once; otherwise the request is launched and
                // its callback enables it.
                LaunchedEffect(Unit) {
                    if (locationPermission.isGranted) {
                        onLocationHandled()
                    } else {
                        locationPermission.launchRequest()
                    }
                }
            }

            when (selectedFlow.value) {
                HomeUiState.Sharing -> SharingHome(
                    viewModel::onNavigate,
                    selectorHeight.intValue,
                    map.value,
                    viewModel::onMapLoaded,
                    locationPermission,
                    { action -> pendingAction.value = action },
                )

                HomeUiState.Taxi -> TaxiHome(
                    viewModel::onNavigate,
                    selectorHeight.intValue,
                    map.value,
                    viewModel::onMapLoaded,
                    homeTypeChanged.value,
                    {},
                    locationPermission,
                    { action -> pendingAction.value = action },
                )

                HomeUiState.Rental -> RentalHome(
                    viewModel::onNavigate,
                    selectorHeight.intValue,
                    map.value,
                    viewModel::onMapLoaded,
                    locationPermission = locationPermission,
                )

                else -> {}
            }

            // Shown only when the view model allows it, a type is selected and there are at least
            // two flows; with a single flow, for example, the selector is hidden and its height
            // stays 0.
            if (showControlFlows.value && selectedFlow.value != null && (controlFlows != null && controlFlows.size > 1)) {
                ControlFlowList(
                    localization.value,
                    controlFlows,
                    selectedFlow.value,
                    { type ->
                        homeTypeChanged.value = true
                        // Changing the value restarts the map-sync effect above, which clears the
                        // map state for the new type.
                        selectedFlow.value = type
                    },
                    { height -> selectorHeight.intValue = height },
                )
            } else {
                // While the selector is hidden, the home content receives a height of 0 instead of
                // the last measured value.
                selectorHeight.intValue = 0
            }
        }

        // With several flows the server's current flow is chosen; this runs before the pick below.
        LaunchedEffect(controlFlows) {
            if ((controlFlows?.size ?: 0) > 1) ControlFlowCollector(controlFlows, lifecycle, selectedFlow, mutableStateOf(true), viewModel).collect()
        }
        // Plain remember, so after recreation this is true again, but the restored selectedFlow is
        // non-null and the pick below leaves it unchanged.
        val firstLaunch = remember { mutableStateOf(true) }
        LaunchedEffect(controlFlows, lifecycle, firstLaunch.value) {
            // Picks the first available home type once the control flows are known.
            val flows = controlFlows ?: return@LaunchedEffect
            if (!firstLaunch.value) return@LaunchedEffect
            firstLaunch.value = false
            if (selectedFlow.value == null) {
                // Walks the flows in order and takes the first whose type matches a HomeUiState
                // key; if flows of types A and B exist and only B matches, B is chosen, and if
                // none match, nothing is selected and no home content is drawn.
                selectedFlow.value = flows.firstNotNullOfOrNull { flow ->
                    HomeUiState.values().firstOrNull { it.key == flow.type }
                }
            }
        }
        // The toast fires only when the message value changes, not on every recomposition.
        ShowMessage(riderSettings.value?.message)
    }

    // Opens the drawer whenever the view model asks for it.
    LaunchedEffect(Unit) {
        viewModel.openDrawerEvents.collect {
            // Gestures are enabled before the open animation starts, and the animation runs in its
            // own child coroutine, so the collector is free to take the next event.
            drawerOpen.value = true
            launch { drawerState.open() }
        }
    }

    // The back handler exists only while the drawer is open, so back presses close the drawer then
    // and are left to other handlers otherwise.
    if (drawerState.currentValue() == SwipeValue.Open) {
        BackHandler {
            scope.launch { drawerState.close() }
        }
    }

    // POST_NOTIFICATIONS is a runtime permission only from API 33; on older versions this is null
    // and the effect below returns early.
    val postNotificationPermission = if (Build.VERSION.SDK_INT >= 33) {
        rememberPermissionState(
            "android.permission.POST_NOTIFICATIONS",
            viewModel::setNeverAskAgainPostNotificationPermission,
            viewModel::resetNeverAskAgainPostNotificationPermission,
        ) {}
    } else {
        null
    }
    // Saveable, so the request is launched at most once even if this state is restored after
    // recreation.
    val notificationPermissionRequested = rememberSaveable { mutableStateOf(false) }

    // Asks for the notification permission once, unless the user declined it for good.
    LaunchedEffect(postNotificationPermission, notificationPromptEnabled.value) {
        if (postNotificationPermission == null || !notificationPromptEnabled.value) {
            return@LaunchedEffect
        }
        // Reads the current preferences once instead of observing them.
        val preferences = viewModel.preferencesRepository.getPreferences().first()
        if (!postNotificationPermission.isGranted && !preferences.postNotificationsNeverAskAgain) {
            if (!notificationPermissionRequested.value) {
                postNotificationPermission.launchRequest()
                notificationPermissionRequested.value = true
            }
        }
    }

    LaunchedEffect(lifecycle) {
        // The block restarts each time the lifecycle reaches STARTED and is cancelled on stop, so
        // result observation and the active-ride refresh repeat on every return to the foreground.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.navigationResults.handle("homeRoute").observeResult<AddPaymentCardResult>(
                NavigationResultKey.AddPaymentCardNavigationResult,
                this,
            ) { result ->
                viewModel.onPaymentCardAdded(result)
            }
            launch { viewModel.refreshActiveRides() }
        }
    }

    LaunchedEffect(Unit) {
        // Runs once when HomeRoute enters composition, unlike the per-start ride refresh above.
        launch { viewModel.refresh() }
    }
}

/**
 * Draws a bottom-aligned row with one equal-weight column per flow whose type matches a
 * HomeUiState key, skipping unmatched flows without leaving a gap. The height it reports through
 * onHeightChange is in pixels and includes the navigation-bar inset and side padding, because
 * those modifiers come after onSizeChanged in the chain.
 */
@Composable
fun BoxScope.ControlFlowList(
    localization: LocalizedStrings,
    controlFlows: List<ControlFlow>,
    selected: HomeUiState?,
    onSelect: (HomeUiState) -> Unit,
    onHeightChange: (Int) -> Unit,
) {
    // Below API 28, a standard shadow with the same top-rounded shape is used; newer versions use
    // elevatedShadow.
    val shadow = if (Build.VERSION.SDK_INT < 28) {
        Modifier.shadow(10.dp, RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp))
    } else {
        elevatedShadow()
    }
    Row(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .then(shadow)
            .clip(RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp))
            .consumeClicks()
            .background(AppColors.pureWhite)
            .fillMaxWidth()
            .onSizeChanged { onHeightChange(it.height) }
            .navigationBarsPadding()
            .padding(start = 18.dp, end = 18.dp),
    ) {
        for (flow in controlFlows) {
            val flowType = HomeUiState.values().firstOrNull { it.key == flow.type }
            if (flowType != null) {
                val title = localizedString(localization, flow.title)
                val isSelected = selected == flowType
                val iconColor = if (isSelected) LocalAppColors.current.primary else AppColors.textHint
                // The selected column gets no click handler, so tapping the current type does
                // nothing and onSelect fires only for a different type.
                val clickModifier = if (!isSelected) {
                    val colors = LocalAppColors.current
                    // Unbounded ripple with a 50 dp radius, its colour being primary at 20% alpha
                    // composited over white to give an opaque tint.
                    Modifier.indicationClickable(
                        indication = ripple(
                            false,
                            50.dp,
                            colors.primary.copy(alpha = 0.2f).compositeOver(AppColors.pureWhite),
                        ),
                        onClick = { onSelect(flowType) },
                    )
                } else {
                    Modifier
                }
                Column(
                    modifier = Modifier.weight(1f).then(clickModifier),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    AsyncImage(
                        model = flow.iconUrl,
                        contentDescription = null,
                        modifier = Modifier.padding(top = 19.dp).size(30.dp),
                        colorFilter = ColorFilter.tint(iconColor),
                    )
                    val textColor = if (isSelected) LocalAppColors.current.primary else AppColors.textHint
                    Text(
                        title,
                        Modifier.padding(top = 6.dp, bottom = 4.dp),
                        color = textColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 16.sp,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}

/**
 * Shows a long toast for each new non-null message; keying the effect on the message stops the
 * same text from repeating on recomposition, and null shows nothing.
 */
@Composable
fun ShowMessage(message: String?) {
    val context = LocalContext.current
    LaunchedEffect(message) {
        if (message != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }
}
