package app.taxi.ui

import androidx.navigation.NavOptionsBuilder

/**
 * Sets the first option flag of [NavOptionsBuilder] to true.
 */
object SetFlagTrue : (NavOptionsBuilder) -> Unit {
    /**
     * Leaves restoreState untouched, unlike SetBothFlagsTrue, which also sets it.
     */
    override fun invoke(state: NavOptionsBuilder) {
        state.launchSingleTop = true
    }
}
