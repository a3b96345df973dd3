package tormevan.app.ui.screens.camera.nocamera

import androidx.lifecycle.ViewModel
import app.api.AppConfigFetcher
import navigation.NavCommand
import app.ui3.NavigationController
import results.NavigationResultKey

internal class NoCameraFoundViewModel(
    private val preferences: AppConfigFetcher,
    private val navigator: NavigationController
) : ViewModel() {

    fun navigateToNoCameraFound() {
        val resultKey = NavigationResultKey.PhoneNumberVerifiedNavigationResult
        // Opens the no-camera route as a pop-up, passing true under the
        // "NoCameraFoundNavigationResult" argument name.
        navigator.navigate(
            routeOptions = NavCommand.NavRouteOptions(
                route = "noCameraFoundRoute",
                isPopUpRoute = true,
                navArgument = NavCommand.NavArgument(true, "NoCameraFoundNavigationResult", null),
            ),
        )
    }

}
