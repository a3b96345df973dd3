/*
 * Logs the route of each collected back stack entry through Logger and as a breadcrumb prefixed
 * with Navigator.
 */
package app.ui3

import app.core.analytics.Breadcrumbs
import app.core.logging.Logger
import app.nav.NavEntry
import kotlinx.coroutines.flow.FlowCollector

object BackStackLogger : FlowCollector<NavEntry> {
    override suspend fun emit(value: NavEntry) {
        val message = "currentBackStackEntry=${value.destination.route}"
        Logger.d(tag = "Navigator")
        Logger.log(message)
        Breadcrumbs.instance().log("Navigator | $message")
    }
}
