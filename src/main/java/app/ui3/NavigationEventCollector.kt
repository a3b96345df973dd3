/*
 * Turns each NavRoute event into an action on navStack, logging most of them first through Logger
 * and as Navigator breadcrumbs. Navigation and pop requests change navStack directly. Results are
 * either sent through navigator.sendResult or written into the saved state of the current entry
 * via setResult. The settings command starts an activity from the context, and Logout navigates to
 * the injected updateRoute before launching navigator.logout.
 */
package app.ui3

import android.content.ActivityNotFoundException
import android.content.Context
import app.anchored.RouteEncoder
import app.core.analytics.Breadcrumbs
import app.core.extensions.findActivity
import app.core.logging.Logger
import app.nav.NavStack
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class NavigationEventCollector(
    private val navStack: NavStack,
    private val context: Context,
    private val updateRoute: NavRoute.NavigateTo,
    private val navigator: NavigationController,
    ) : FlowCollector<NavRoute> {

    override suspend fun emit(value: NavRoute) {
        when (value) {
            is NavRoute.NavigateTo -> {
                // Skip when an entry with the given route is already in the back stack.
                if (value.key != null && navStack.entries.value.firstOrNull { it.destination.route == value.key } != null) {
                    // A null key never skips. Otherwise the key is compared with the destination
                    // routes of the stacked entries, so key "home" with "home" already on the
                    // stack drops the event without logging it.
                    return
                }

                val nav = value.route
                // This is null when options are absent, so the message then reads
                // NavOptions(null).
                val navOptionsText = value.options?.let { "popUpToRoute=${it.popUpToRoute}, singleTop=${it.shouldLaunchSingleTop()}, restoreState=${it.shouldRestoreState()}" }
                val message = "NavigateTo(route=${RouteEncoder.encode(nav)}, NavOptions($navOptionsText)}"
                Logger.d(tag = "Navigator")
                Logger.log(message)
                Breadcrumbs.instance().log("Navigator | $message")
                navStack.navigate(nav, value.options)
            }
            NavRoute.NavigateUp -> {
                Logger.d(tag = "Navigator")
                Logger.log("NavigateUp")
                Breadcrumbs.instance().log("Navigator | NavigateUp")
                navStack.navigateUp()
            }
            is NavRoute.NavigateUpWithResult -> {
                Logger.d(tag = "Navigator")
                Logger.log("NavigateUpWithResult")
                Breadcrumbs.instance().log("Navigator | NavigateUpWithResult")
                navStack.navigateUp()
                // Runs after navigateUp, so the null key and value are written to the entry that
                // is current after the pop.
                setResult(navStack, null, null)
            }
            is NavRoute.NavRouteOptions -> {
                val message = "PopBackStackUpTo(route=${RouteEncoder.encode(value.route)}, inclusive=${value.inclusive}, saveState=${value.saveState}"
                Logger.d(tag = "Navigator")
                Logger.log(message)
                Breadcrumbs.instance().log("Navigator | $message")
                val popped = navStack.popBackStackUpTo(value.route, value.inclusive, value.saveState)
                // Only rebuild when something was actually popped.
                if (popped) {
                    navStack.rebuildBackStack()
                }

                // Handled after the pop: a keyed argument goes to navigator.sendResult, otherwise
                // it lands in the saved state of the entry that is now current.
                value.argument?.let { arg ->
                    val argValue = arg.value
                    val argValueName = arg.name

                    if (arg.key != null) {
                        navigator.sendResult(argValue, argValueName, arg.key)
                    } else {
                        setResult(navStack, argValueName, argValue)
                    }
                }
            }
            is NavRoute.OpenSettingsCommand -> {
                try {
                    val intent = value.createIntent(context)
                    val message = "StartActivity(intent=$intent)"
                    Logger.d(tag = "Navigator")
                    Logger.log(message)
                    Breadcrumbs.instance().log("Navigator | $message")
                    context.findActivity().startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // Only ActivityNotFoundException is caught, and the command decides its own
                    // fallback.
                    value.onActivityNotFound(e, context)
                }
            }
            NavRoute.Logout -> {
                Logger.d(tag = "Navigator")
                Logger.log("Logout")
                Breadcrumbs.instance().log("Navigator | Logout")
                navStack.navigate(updateRoute.route, updateRoute.options)
                // The navigation happens first and synchronously; logout runs in the navigator's
                // scope, so this emit returns without waiting for it.
                navigator.scope.launch { navigator.logout() }
            }
        }
    }
}
