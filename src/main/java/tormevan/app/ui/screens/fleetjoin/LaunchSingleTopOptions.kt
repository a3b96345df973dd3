package tormevan.app.ui.screens.fleetjoin

import androidx.navigation.PopUpToBuilder

/**
 * Sets launchSingleTop for the popUpTo step in JoinFleetNavOptions.
 */
val LaunchSingleTopOptions: PopUpToBuilder.() -> Unit = {
    launchSingleTop = true
}
