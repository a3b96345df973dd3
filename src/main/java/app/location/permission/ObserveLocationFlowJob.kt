/*
 * Waits through awaitFirst on the settings checker's locationEnabled, then asks the navigator to
 * leave the location-mandatory route with inclusive set.
 */
package app.location.permission

import app.coroutines.awaitFirst
import app.ui3.NavRoute
import tormevan.core.ui.screens.locationmandatory.LocationMandatoryViewModel

internal suspend fun ObserveLocationFlowJob(viewModel: LocationMandatoryViewModel) {
    awaitFirst(viewModel.locationSettingsChecker.locationEnabled)
    viewModel.navigator.navigate(NavRoute.NavRouteOptions(
        route = "locationMandatoryRoute/{argumentPlaceholder}",
        inclusive = true,
    ))
}
