package tormevan.core.ui.screens.locationmandatory

import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import app.ui.base.Container
import flows.CheckIsLocationAvailableFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.localization.LocalizationFlowSource
import location.LocationSource
import core.data.apppreferences.AppPreferencesRepository

internal class LocationMandatoryViewModel : BaseViewModel<LocationMandatoryViewModel.LocationMandatoryViewState> {
    val localizationFLow: LocalizationFlowSource
    /**
     * Lazy so that tracksRepository, which is assigned only in the constructor body, is already
     * set on first access. The flow emits false until the preferences flow reports, and keeps its
     * upstream alive for 5 s after the last collector leaves.
     */
    val availability by lazy {
        CheckIsLocationAvailableFlow(
            tracksRepository.getPreferencesFlow()
        )
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)
    }

    val locationAlertKey: String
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
     * Each emission replaces the whole state, so dialog is always reset to null.
     */
    private fun CoroutineScope.observeIsLocationAvailable() {
        launch {
            locationSource.observe().collect { isLocationAvailable ->
                updateState { LocationMandatoryViewState(isLocationAvailable) }
            }
        }
    }

    /**
     * isLocationAvailable stays null until locationSource first emits.
     */
    data class LocationMandatoryViewState(
        val isLocationAvailable: Boolean? = null,
        val dialog: Nothing? = null,
    ) : Container.State
}
