package tormevan.app.ui.screens.fleetjoin

import androidx.navigation.PopUpToBuilder

/**
 * The popUpTo step of JoinFleetNavOptions also pops "joinFleetRoute" itself.
 */
val LaunchSingleTopOptions: PopUpToBuilder.() -> Unit = {
    inclusive = true
}
