package app.ui2

import androidx.navigation.NavOptionsBuilder

// Turns on launchSingleTop of the given builder.
object ClickHandler : (NavOptionsBuilder) -> Unit {
    override fun invoke(flag: NavOptionsBuilder) {
        // Repeat calls change nothing, since nothing here ever clears launchSingleTop.
        flag.launchSingleTop = true
    }
}
