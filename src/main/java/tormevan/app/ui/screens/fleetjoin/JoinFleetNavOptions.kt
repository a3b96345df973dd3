package tormevan.app.ui.screens.fleetjoin

import routing.MutableFlagState

/**
 * Single-top prevents a second copy of the destination when it is already on top. The back stack
 * is popped up to "joinFleetRoute".
 */
val JoinFleetNavOptions: MutableFlagState.() -> Unit = {
    isSingleTop = true
    popUpTo(LaunchSingleTopOptions, "joinFleetRoute")
}
