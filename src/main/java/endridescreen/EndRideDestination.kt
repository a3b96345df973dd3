/*
 * Builds the navigation command to the end-ride screen by serializing its arguments into the
 * route.
 */
package endridescreen

import app.anchored.RouteEncoder
import app.nav.singleTopNavOptions
import app.ui3.NavRoute
import com.squareup.moshi.Moshi
import tormevan.app.ui.screens.endride.EndRideArgs

/** The end-ride screen's route: "endRideRoute/{argumentPlaceholder}" with [EndRideArgs] as JSON. */
fun endRideDestination(args: EndRideArgs): NavRoute.NavigateTo {
    val json = Moshi.Builder().build().adapter(EndRideArgs::class.java).toJson(args)
    // The percent sign is escaped before the plus sign. If the order were reversed, the "%2B" just
    // inserted would be escaped again into "%252B".
    val route = "endRideRoute/{argumentPlaceholder}".replace(
        "{argumentPlaceholder}",
        RouteEncoder.encode(json.replace("%", "%25").replace("+", "%2B")),
    )
    return NavRoute.NavigateTo(route, singleTopNavOptions, null)
}
