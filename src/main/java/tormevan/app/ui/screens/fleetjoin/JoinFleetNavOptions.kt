/*
 * Navigation options: launch single-top and pop through "joinFleetRoute" inclusively.
 */
package tormevan.app.ui.screens.fleetjoin

import androidx.navigation.NavOptionsBuilder

val JoinFleetNavOptions: NavOptionsBuilder.() -> Unit = {
    launchSingleTop = true
    popUpTo("joinFleetRoute", LaunchSingleTopOptions)
}
