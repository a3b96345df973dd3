package homeroutes

import app.nav.singleTopNavOptions
import app.ui3.NavRoute

/** The home route (homeRoute). */
object HomeRoutes {
    fun navigate(): NavRoute = NavRoute.NavigateTo("homeRoute", singleTopNavOptions)
}
