/*
 * Defines the scan ID navigation target with launchSingleTop, so navigating while it is already on
 * top adds no second copy.
 */
package app.flashlight

import androidx.navigation.navOptions
import app.ui3.NavRoute

object ScanIdRoute {

    val route = NavRoute.NavigateTo("scanIdRoute", navOptions {
        launchSingleTop = true
    }, null)

}
