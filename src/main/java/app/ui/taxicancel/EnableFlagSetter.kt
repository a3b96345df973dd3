package app.ui.taxicancel

import androidx.navigation.NavOptionsBuilder

/**
 * A stateless singleton function value that sets the launchSingleTop flag on the given state to true.
 */
object EnableFlagSetter : (NavOptionsBuilder) -> Unit {
    override fun invoke(state: NavOptionsBuilder) {
        state.launchSingleTop = true
    }
}
