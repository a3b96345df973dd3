package permissions

import app.nav.singleTopNavOptions
import app.ui3.NavRoute

/** The location-permission sheet the rental home opens when the map is asked to center without a location. */
fun locationPermissionRoute(): NavRoute = NavRoute.NavigateTo("locationRationaleRoute", singleTopNavOptions)
