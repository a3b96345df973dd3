package app.navigation

import app.anchored.RouteEncoder
import app.nav.singleTopNavOptions
import app.ui3.NavRoute
import com.squareup.moshi.Moshi
import tormevan.app.ui.screens.taxicancelride.CancelTaxiRideArgs

/** The cancel-the-ride dialog for the ride in [args], its arguments as encoded JSON in the route. */
fun cancelTaxiRideDestination(args: CancelTaxiRideArgs): NavRoute {
    val json = Moshi.Builder().build().adapter(CancelTaxiRideArgs::class.java).toJson(args)
    return NavRoute.NavigateTo(
        "cancelTaxiRideRoute/{argumentPlaceholder}".replace("{argumentPlaceholder}", RouteEncoder.encode(json)),
        singleTopNavOptions,
    )
}
