package app.taxi.ui

import androidx.navigation.NavOptionsBuilder

/**
 * Sets both option flags of [NavOptionsBuilder] to true.
 */
object SetBothFlagsTrue : (NavOptionsBuilder) -> Unit {
    /**
     * Only ever sets flags to true; nothing here clears them.
     */
    override fun invoke(state: NavOptionsBuilder) {
        state.launchSingleTop = true
        state.restoreState = true
    }
}
