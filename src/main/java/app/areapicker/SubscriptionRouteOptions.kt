package app.areapicker

import androidx.navigation.NavOptionsBuilder

object SubscriptionRouteOptions : (NavOptionsBuilder) -> Unit {

    override fun invoke(p1: NavOptionsBuilder) {
        // Only launchSingleTop is set, and every other option keeps its default.
        p1.launchSingleTop = true
    }
}
