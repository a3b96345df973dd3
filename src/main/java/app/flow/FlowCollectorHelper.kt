package app.flow

import app.orders.RepositoryHolder
import app.ui3.NavRoute
import app.ui3.NavigationController

/**
 * The unauthorized handler the repositories give their fetchers: a 401 ends the session, so the
 * navigator runs its logout.
 */
class FlowCollectorHelper(
    val repositoryHolder: RepositoryHolder,
    val navigator: NavigationController
) {
    suspend fun collect() {
        navigator.navigate(NavRoute.Logout)
    }

    /** Same as [collect]. */
    suspend fun refresh() = collect()
}
