/*
 * Navigation option that sets launchSingleTop, so the destination is not stacked twice on top of
 * itself.
 */
package app.ui.fleetjoin

import androidx.navigation.NavOptionsBuilder

object EnableFlagSetter : (NavOptionsBuilder) -> Unit {

    override fun invoke(state: NavOptionsBuilder) {
        state.launchSingleTop = true
    }
}
