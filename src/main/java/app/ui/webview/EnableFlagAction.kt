package app.ui.webview

import androidx.navigation.NavOptionsBuilder

internal object EnableFlagAction : (NavOptionsBuilder) -> Unit {
    /** The one instance, as callers name it. */
    val Instance: EnableFlagAction get() = this

    /**
     * Only ever sets launchSingleTop to true, so repeated calls change nothing.
     */
    override fun invoke(flagState: NavOptionsBuilder) {
        flagState.launchSingleTop = true
    }
}
