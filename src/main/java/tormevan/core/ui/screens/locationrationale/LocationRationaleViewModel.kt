/*
 * Keeps the dialog's never-ask-again flag as a StateFlow and closes the dialog through one private
 * path. Both buttons therefore pop the same route and differ only in the boolean result.
 */
package tormevan.core.ui.screens.locationrationale

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.localization.LocalizationFlowSource
import app.navigation.NavigationResultKey
import app.prefs.AppInfoProvider
import app.ui3.NavRoute
import app.ui3.NavigationController
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import locationrationale.NeverAskAgainFlow

/**
 * The location-rationale dialog on [ROUTE]: it closes with LocationRationaleNavigationResult
 * (whether the permission is now granted) handed to the route below it.
 */
class LocationRationaleViewModel(
    val localizedStrings: LocalizationFlowSource,
    val appPreferences: AppInfoProvider,
    private val navigator: NavigationController,
) : ViewModel() {
    /**
     * Collection starts at construction in viewModelScope and stops when the model is cleared;
     * until the first value arrives, the flag reads false.
     */
    val neverAskAgainFlow: StateFlow<Boolean> =
        NeverAskAgainFlow(appPreferences.getPreferencesFlow()).stateIn(viewModelScope, SharingStarted.Eagerly, false)

    fun onPermissionGranted() = close(true)

    fun onNegativeButtonClick() = close(false)

    private fun close(granted: Boolean) {
        // inclusive = true removes ROUTE itself from the back stack, not only the entries above
        // it.
        navigator.navigate(
            NavRoute.NavRouteOptions(
                ROUTE, inclusive = true,
                argument = NavRoute.NavArgument(granted, NavigationResultKey.LocationRationaleNavigationResult.name),
            )
        )
    }

    companion object {
        const val ROUTE = "locationRationaleRoute"
    }
}
