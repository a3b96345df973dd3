/*
 * Holds the state for the location sheet: a container whose state carries the latest value from
 * LocationSource, plus a lazily built availability flag derived from the preferences flow. It also
 * exposes the localization source and alert key that the screen reads. The three-argument
 * constructor sets the required dependencies and a default alert key. The longer one also fills
 * the lateinit fields and may replace the key with one taken from the navigation argument.
 */
package tormevan.core.ui.screens.locationmandatory

import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import app.ui.base.Container
import locationrationale.NeverAskAgainFlow as CheckIsLocationAvailableFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.localization.LocalizationFlowSource
import location.LocationSource
import core.data.apppreferences.AppPreferencesRepository
import androidx.lifecycle.SavedStateHandle
import app.ui3.NavigationController
import tormevan.app.ui.screens.locationmandatory.LocationMandatoryArgs
import tormevan.core.location.LocationObserverBase

internal class LocationMandatoryViewModel : BaseViewModel<LocationMandatoryViewModel.LocationMandatoryViewState> {
    val localizationFLow: LocalizationFlowSource
    /**
     * Lazy because property initializers run before the constructor bodies assign
     * tracksRepository; deferring to first access avoids reading it unassigned. The flow starts as
     * false and keeps its upstream running for 5000 ms after the last collector leaves.
     */
    val availability by lazy {
        CheckIsLocationAvailableFlow(
            tracksRepository.getPreferencesFlow()
        )
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)
    }

    var locationAlertKey: String
    /**
     * An initial state of null marks that no reading has arrived yet. The lambda launches the
     * observer in the context that Container passes in.
     */
    override val container: Container<LocationMandatoryViewState> = Container(
        viewModelScope, LocationMandatoryViewState(null),
        { context ->
            CoroutineScope(context).launch { observeIsLocationAvailable() }
        }
    )

    val tracksRepository: AppPreferencesRepository
    val locationSource: LocationSource

    constructor(
        localization: LocalizationFlowSource, locationSource: LocationSource, repository: AppPreferencesRepository
    ) : super() {
        this.localizationFLow = localization
        this.locationSource = locationSource
        this.locationAlertKey = "alert_use_current_location"
        this.tracksRepository = repository
    }

    /**
     * Only the seven-argument constructor assigns these. After the three-argument constructor,
     * reading any of them throws UninitializedPropertyAccessException.
     */
    lateinit var navigator: NavigationController
    lateinit var locationSettingsChecker: LocationObserverBase
    lateinit var permissionPreferences: LocationPermissionPreferences

    /**
     * The sheet on "locationMandatoryRoute/{argumentPlaceholder}": the alert text comes from its
     * LocationMandatoryArgs, the settings check from the location observer.
     */
    constructor(
        localization: LocalizationFlowSource, locationSource: LocationSource, repository: AppPreferencesRepository,
        navigator: NavigationController, locationObserver: LocationObserverBase,
        permissionPreferences: LocationPermissionPreferences, savedStateHandle: SavedStateHandle
    ) : this(localization, locationSource, repository) {
        this.navigator = navigator
        this.locationSettingsChecker = locationObserver
        this.permissionPreferences = permissionPreferences
        // When the argument is absent, the default key set by the shorter constructor stays in
        // place.
        savedStateHandle.get<String>("argumentPlaceholder")?.let { locationAlertKey = LocationMandatoryArgs.fromRoute(it).alertKey }
    }

    private fun CoroutineScope.observeIsLocationAvailable() {
        launch {
            // Each emission replaces the whole state with a new one, so dialog stays null.
            locationSource.observe().collect { isLocationAvailable ->
                updateState { LocationMandatoryViewState(isLocationAvailable) }
            }
        }
    }

    /**
     * dialog has type Nothing? and can only ever hold null.
     */
    data class LocationMandatoryViewState(
        val isLocationAvailable: Boolean? = null,
        val dialog: Nothing? = null,
    ) : Container.State
}
