package promocode

import androidx.navigation.NavOptionsBuilder

internal object PromoStateResetAction : (NavOptionsBuilder) -> Unit {
    /**
     * Only sets launchSingleTop to true; nothing else in the state changes.
     */
    override fun invoke(state: NavOptionsBuilder) {
        state.launchSingleTop = true
    }
}
