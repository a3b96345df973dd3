/*
 * Backs the home screen by exposing its injected stores and controllers, emitting drawer-open
 * events and tracking whether the flow selector is visible. On creation it waits for the first
 * non-null vehicleService.user, then fetches the user through zoneRepository.launchRequest with
 * GetUserCoroutine and GetUserErrorCoroutine as handlers. Both the drawer refresh and the route
 * job follow a cancel-then-launch rule, so each has at most one tracked job at a time.
 */
package tormevan.app.ui.screens.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.AddonRepository
import app.api.AppConfigFetcher
import api.SettingsStore
import app.prefs.AppInfoProvider
import requests.RequestLauncher
import drawer.DrawerController
import favorites.FavoritesRepository
import app.home.GetUserAfterDelayJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.ui3.NavigationController
import app.orders.RepositoryHolder
import tormevan.app.location.RiderLocationObserver
import app.home.ResetNeverAskAgainLocationFunction
import app.home.SetNeverAskAgainLocationFunction
import tormevan.app.data.user.User
import app.ui.paymentaddcard.AddPaymentCardResult
import app.home.GetUserCoroutine
import app.home.GetUserErrorCoroutine
import app.home.NavigationResultCoroutine

class HomeViewModel(
    private val sessionStore: AppConfigFetcher,
    private val locationProvider: NavigationController,
    val bookingRepository: AppInfoProvider,
    private val vehicleService: RepositoryHolder,
    private val settingsStore: SettingsStore,
    private val favoritesRepository: FavoritesRepository,
    val zoneRepository: RequestLauncher,
    private val addonRepository: AddonRepository,
    private val drawerController: DrawerController,
    private val locationObserver: RiderLocationObserver,
) : ViewModel() {

    /**
     * With no replay and one extra slot, tryEmit never fails or suspends. If two events arrive
     * before the collector takes one, the older is dropped and only the newer is delivered. With
     * no active collector an event is lost, so the UI must already be collecting.
     */
    private val _sharedEvents = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val sharedEvents: SharedFlow<Unit> = _sharedEvents.asSharedFlow()
    /**
     * This is the same flow as sharedEvents under another name, so a screen collecting both
     * receives each event twice.
     */
    val openDrawerEvents: SharedFlow<Unit> get() = sharedEvents

    /**
     * navigator and navigationResults both return the same locationProvider instance.
     */
    val navigator: NavigationController get() = locationProvider

    /** The rider's current flow as the server names it (GET user/current/flow). */
    suspend fun currentFlow() = sessionStore.delegate.getCurrentFlow()
    val navigationResults: NavigationController get() = locationProvider
    val localizationRepository = HomeLocalizationSource(sessionStore)
    val riderSettingsRepository: SettingsStore get() = settingsStore
    val locationRepository: RiderLocationObserver get() = locationObserver
    val preferencesRepository = HomePreferencesSource(bookingRepository)
    val mapState = HomeMapState()

    /** The flow selector is hidden while a home shows a vehicle card over it. */
    private val _showControlFlows = MutableStateFlow(true)
    val showControlFlows = _showControlFlows.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loadingState = _loading.asStateFlow()

    private var navigationJob: Job? = null
    private var routeJob: Job? = null

    init {
        // Runs in viewModelScope, so it ends when the view model is cleared; if user never becomes
        // non-null, getUser is never called. Passing this coroutine's own scope makes any route
        // job launched from it a child of this coroutine.
        viewModelScope.launch {
            // Waits for the first available user.
            vehicleService.user.filterNotNull().first()
            // Then the user is fetched anew; an inactive or pending one starts the route job.
            getUser(this)
        }
    }

    fun openNavigationDrawer() {
        // Cancelling first keeps only the latest refresh running when the drawer is opened
        // repeatedly.
        navigationJob?.cancel()
        navigationJob = viewModelScope.launch {
            try {
                vehicleService.refreshUser()
            } catch (e: Exception) {
                // Refresh failures are ignored.
            }
        }
        // Emitted right away without waiting for the refresh, so the drawer opens whether or not
        // the refresh succeeds.
        _sharedEvents.tryEmit(Unit)
    }

    fun onNavigate() = openNavigationDrawer()

    fun onMapLoaded(cardShown: Boolean) {
        // onMapLoaded(true) sets the selector flag to false, and onMapLoaded(false) sets it back
        // to true.
        _showControlFlows.value = !cardShown
    }

    fun setNeverAskAgainLocationPermission() = SetNeverAskAgainLocationFunction(this).invoke()

    fun resetNeverAskAgainLocationPermission() = ResetNeverAskAgainLocationFunction(this).invoke()

    fun setNeverAskAgainPostNotificationPermission() {
        // this@HomeViewModel is needed because inside launch, this is the CoroutineScope.
        viewModelScope.launch { app.home.setNeverAskAgainNotificationCoroutine(this@HomeViewModel) }
    }

    fun resetNeverAskAgainPostNotificationPermission() {
        viewModelScope.launch { bookingRepository.setNeverAskAgainNotificationPermission(false) }
    }

    /** The payment-method screen for a newly added card comes with NavigationResultCoroutine. */
    fun onPaymentCardAdded(result: AddPaymentCardResult) {
        viewModelScope.launch { (NavigationResultCoroutine(this@HomeViewModel, null) as suspend (AddPaymentCardResult) -> Unit)(result) }
    }

    /** Active rides are read by the sharing, taxi and rental homes themselves. */
    suspend fun refreshActiveRides() {
    }

    /**
     * Runs in the caller's coroutine and emits no drawer event; failures are swallowed, so callers
     * cannot tell whether the user was refreshed.
     */
    suspend fun refresh() {
        try {
            vehicleService.refreshUser()
        } catch (e: Exception) {
            // Refresh failures are ignored.
        }
    }

    internal suspend fun fetchUser(): User = vehicleService.fetchUser()

    /** Fetches the user in [coroutineScope]: an inactive or pending user, or a failed fetch, restarts the route job. */
    fun getUser(coroutineScope: CoroutineScope) {
        // Both handlers are built with this view model and the caller's scope.
        zoneRepository.launchRequest(
            coroutineScope,
            request = { fetchUser() },
            onSuccess = GetUserCoroutine(this, coroutineScope, null) as suspend (User) -> Unit,
            onError = GetUserErrorCoroutine(this, coroutineScope, null) as suspend (Throwable) -> Boolean,
        )
    }

    companion object {
        @JvmStatic
        fun restartRouteJob(viewModel: HomeViewModel, coroutineScope: CoroutineScope) = viewModel.restartRouteJob(coroutineScope)
    }

    fun restartRouteJob(coroutineScope: CoroutineScope) {
        // Cancelling before relaunching keeps one tracked route job per view model, even when
        // restarts come from different scopes.
        routeJob?.cancel()
        routeJob = coroutineScope.launch(block = GetUserAfterDelayJob(this, coroutineScope))
    }
}
