package app.ui3

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.navigation.NavOptions

/**
 * Navigation commands sent through [NavigationController.navigate] and run by
 * [NavigationEventCollector].
 */
sealed class NavRoute {
    /** Navigates to [route]; skipped when [key] names a route already on the back stack. */
    data class NavigateTo(val route: String, val options: NavOptions? = null, val key: String? = null) : NavRoute()

    data object NavigateUp : NavRoute()

    data object NavigateUpWithResult : NavRoute()

    /** Pops the back stack up to [route], then hands [argument] back as a result. */
    data class NavRouteOptions(
        val route: String,
        val inclusive: Boolean,
        val argument: NavArgument? = null,
        val saveState: Boolean = false,
    ) : NavRoute()

    /** Starts the intent built by [createIntent] in the current activity. */
    class OpenSettingsCommand(
        val createIntent: (Context) -> Intent,
        val onActivityNotFound: (ActivityNotFoundException, Context) -> Unit = { _, _ -> },
    ) : NavRoute()

    data object Logout : NavRoute()

    /**
     * A result [value] stored under [name]: in the handle of route [key], or, with no key, in the
     * entry left on top after the pop.
     */
    data class NavArgument(val value: Any?, val name: String, val key: String? = null)
}
