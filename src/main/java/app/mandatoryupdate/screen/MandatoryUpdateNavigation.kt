/*
 * Serializes mandatory-update dialog args to JSON, encodes them into the route template and
 * returns a single-top navigation request; MandatoryUpdateNavigation only delegates to buildRoute.
 */
package app.mandatoryupdate.screen

import app.nav.singleTopNavOptions
import app.anchored.RouteEncoder
import app.ui3.NavRoute
import com.squareup.moshi.Moshi
import tormevan.core.ui.screens.mandatoryupdate.MandatoryUpdateDialogArgs

fun buildRoute(args: MandatoryUpdateDialogArgs): NavRoute.NavigateTo {
    val json = Moshi.Builder().build().adapter(MandatoryUpdateDialogArgs::class.java).toJson(args)
    // Escape '%' and '+' in the JSON before encoding it into the route
    val route = "mandatoryUpdateRoute/{argumentPlaceholder}".replace(
        "{argumentPlaceholder}",
        RouteEncoder.encode(json.replace("%", "%25").replace("+", "%2B"))
    )
    return NavRoute.NavigateTo(route, singleTopNavOptions, null)
}

object MandatoryUpdateNavigation {
    fun route(args: MandatoryUpdateDialogArgs): NavRoute.NavigateTo = buildRoute(args)
}
