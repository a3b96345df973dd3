package app.generalerror.ui

import androidx.navigation.navOptions
import app.ui3.NavRoute.MandatoryUpdateRoute

/**
 * A fixed route with no argument. Single-top reuses an entry already on top.
 */
object GeneralErrorRoute {
    fun route(): MandatoryUpdateRoute = MandatoryUpdateRoute(
        route = "generalErrorRoute",
        navRouteOptions = navOptions {
            launchSingleTop = true
        },
        argument = null,
    )
}
