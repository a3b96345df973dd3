package app.home

import navigation.MutableFlagState
import navigation.RootGraphFlag

object RootGraphConfigurer : Function1<MutableFlagState, Unit> {
    override fun invoke(state: MutableFlagState) {
        // Pops back to rootGraph. Single top keeps one copy of the target on top.
        state.popUpTo(RootGraphFlag.instance, "rootGraph")
        state.launchSingleTop = true
    }
}
