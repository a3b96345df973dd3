package app.ui.nointernet

import androidx.navigation.NavOptionsBuilder

internal object NoInternetDismissAction : (NavOptionsBuilder) -> Unit {
    override fun invoke(flagState: NavOptionsBuilder) {
        // Only ever sets launchSingleTop to true, so repeated calls change nothing.
        flagState.launchSingleTop = true
    }
}
