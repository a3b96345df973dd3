/*
 * Sets launchSingleTop on the navigation options, so a destination already on top isn't stacked
 * again.
 */
package zu

import androidx.navigation.NavOptionsBuilder

object EnableFlagSetter : (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        p1.launchSingleTop = true
    }
}
