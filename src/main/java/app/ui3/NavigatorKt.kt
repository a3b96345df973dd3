/*
 * Binds a NavStack to a NavigationController inside Compose and logs every current-entry change.
 * Navigation events are collected only while the lifecycle is at least STARTED. setResult writes a
 * keyed value into the saved state of the current back stack entry.
 */
package app.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import app.core.analytics.Breadcrumbs
import app.core.logging.Logger
import app.nav.NavStack
import app.nav.savedStateHandle
import app.nav.setValue

@Composable
fun ObserveNavigator(
    navStack: NavStack,
    navigator: NavigationController,
    updateRoute: NavRoute.NavigateTo,
    enabled: Boolean = true,
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val context = LocalContext.current

    // Keyed on navigator and enabled, so a change to either cancels the old collection. When
    // disabled, nothing is collected and controller is not assigned.
    LaunchedEffect(navigator, enabled) {
        if (!enabled) {
            return@LaunchedEffect
        }

        navigator.controller = navStack

        navigator.events.flowWithLifecycle(lifecycle).collect(
            NavigationEventCollector(navStack, context, updateRoute, navigator)
        )
    }

    LaunchedEffect(Unit) {
        navStack.currentEntry.collect(BackStackLogger)
    }
}

fun setResult(navStack: NavStack, key: String?, value: Any?) {
    // Does nothing when the back stack has no current entry.
    val entry = navStack.backStack.current() ?: return
    val route = entry.destination.route
    val message = "setResult: key=$key, value=$value, route=$route"
    Logger.d(tag = "Navigator")
    Logger.log(message)
    Breadcrumbs.instance().log("Navigator | $message")

    entry.savedStateHandle().setValue(value, key)
}
