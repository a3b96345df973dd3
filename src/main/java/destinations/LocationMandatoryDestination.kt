package destinations

import app.nav.singleTopNavOptions
import app.ui3.NavRoute
import tormevan.app.ui.screens.locationmandatory.LocationMandatoryArgs

/** The location-mandatory sheet, with [LocationMandatoryArgs] as JSON in its route. */
object LocationMandatoryDestination {
    const val ROUTE = "locationMandatoryRoute/{argumentPlaceholder}"

    fun createCommand(args: LocationMandatoryArgs): NavRoute =
        NavRoute.NavigateTo(ROUTE.replace("{argumentPlaceholder}", LocationMandatoryArgs.toRoute(args)), singleTopNavOptions)
}
