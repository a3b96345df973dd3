package tormevan.app.ui.screens.fleetselect

import kotlinx.coroutines.flow.StateFlow

/** The screen's state, as SelectFleetScreen reads it. */
val SelectFleetViewModel.stateFlow: StateFlow<SelectFleetViewModel.SelectFleetViewState>
    get() = state
