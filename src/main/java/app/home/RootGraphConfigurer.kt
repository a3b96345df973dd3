/*
 * Sets navigation options that pop up to "rootGraph" with RootGraphFlag.instance and launch the
 * destination single-top.
 */
package app.home

import androidx.navigation.NavOptionsBuilder
import navigation.RootGraphFlag

object RootGraphConfigurer : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(state: NavOptionsBuilder) {
        state.popUpTo("rootGraph", RootGraphFlag.instance)
        state.launchSingleTop = true
    }
}
