/*
 * Closes the no-camera alert and hands the screen underneath a result saying it was shown.
 */
package tormevan.app.ui.screens.camera.nocamera

import androidx.lifecycle.ViewModel
import app.api.AppConfigFetcher
import app.ui3.NavRoute
import app.ui3.NavigationController
import app.navigation.NavigationResultKey

class NoCameraFoundViewModel(
    val preferences: AppConfigFetcher,
    private val navigator: NavigationController
) : ViewModel() {

    fun onDismissRequest() {
        val resultKey = NavigationResultKey.PhoneNumberVerifiedNavigationResult
        // Pops back through noCameraFoundRoute, dropping it too, and passes true under the key
        // NoCameraFoundNavigationResult.
        navigator.navigate(
            NavRoute.NavRouteOptions(
                route = "noCameraFoundRoute",
                inclusive = true,
                argument = NavRoute.NavArgument(true, "NoCameraFoundNavigationResult", null),
            ),
        )
    }

}
