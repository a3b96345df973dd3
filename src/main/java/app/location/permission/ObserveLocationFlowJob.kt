package app.location.permission

import app.coroutines.awaitFirst
import app.ui3.NavRoute
import tormevan.app.ui.screens.locationmandatory.LocationMandatoryViewModel

private suspend fun ObserveLocationFlowJob(viewModel: LocationMandatoryViewModel) {
    // Suspends until awaitFirst returns for locationEnabled, then pops this screen off the stack.
    awaitFirst(viewModel.locationSettingsChecker.locationEnabled)
    viewModel.navigator.navigate(NavRoute.NavRouteOptions(
        route = "locationMandatoryRoute/{argumentPlaceholder}",
        popUpCurrent = true,
    ))
}
