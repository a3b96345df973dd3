/*
 * Holds one NavigateTo value for loginRoute, built once with options from LoginRouteOptions.
 */
package app.camera.callbacks

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import app.ui3.NavRoute

object LoginNavigation {
    val loginRoute = NavRoute.NavigateTo(
        "loginRoute",
        navOptions(LoginRouteOptions),
        null
    )

    object LoginRouteOptions : (NavOptionsBuilder) -> Unit {
        override fun invoke(options: NavOptionsBuilder) {
            // Keeps repeated navigation from stacking a second copy of the destination on top.
            options.launchSingleTop = true
        }
    }
}
