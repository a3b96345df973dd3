package tormevan.app.ui.screens.fleetjoin

import routing.PopUpToOptions

/**
 * Sets launchSingleTop for the popUpTo step in JoinFleetNavOptions.
 */
val LaunchSingleTopOptions: PopUpToOptions.() -> Unit = {
    launchSingleTop = true
}
