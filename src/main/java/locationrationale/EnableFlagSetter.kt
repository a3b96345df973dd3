package locationrationale

import androidx.navigation.NavOptionsBuilder

/**
 * Sets launchSingleTop on each NavOptionsBuilder it receives. Repeated calls leave it true.
 */
object EnableFlagSetter : (NavOptionsBuilder) -> Unit {
    override fun invoke(flag: NavOptionsBuilder) {
        flag.launchSingleTop = true
    }
}
