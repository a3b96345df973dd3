package app.ui.webview

import androidx.navigation.NavOptionsBuilder

internal object EnableFlagAction : (NavOptionsBuilder) -> Unit {
    /**
     * Only ever sets launchSingleTop to true, so repeated calls change nothing.
     */
    override fun invoke(flagState: NavOptionsBuilder) {
        flagState.launchSingleTop = true
    }
}
