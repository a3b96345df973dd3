/*
 * Makes navigation launch single-top, so a destination already on top is not added again.
 */
package app.nocamera

import androidx.navigation.NavOptionsBuilder

object NoCameraFlagSetter : (NavOptionsBuilder) -> Unit {

    override fun invoke(state: NavOptionsBuilder) {
        state.launchSingleTop = true
    }

}
