package wu

import androidx.navigation.NavOptionsBuilder

/**
 * Always sets launchSingleTop to true, so repeated calls leave it true.
 */
object EnableFlagLambda : (NavOptionsBuilder) -> Unit {
    override fun invoke(p0: NavOptionsBuilder) {
        p0.launchSingleTop = true
    }
}
