/*
 * Builds the navigation command that opens the cancel-reservation dialog, carrying its arguments
 * inside the route path.
 */
package reservationcancel

import app.anchored.RouteEncoder
import app.nav.singleTopNavOptions
import app.ui3.NavRoute
import com.squareup.moshi.Moshi
import tormevan.app.ui.screens.reservationcancel.CancelReservationArgs

/** The cancel-reservation screen's route: "cancelReservationRoute/{argumentPlaceholder}" with the args as JSON. */
fun cancelReservationCommand(args: CancelReservationArgs): NavRoute.NavigateTo {
    val json = Moshi.Builder().build().adapter(CancelReservationArgs::class.java).toJson(args)
    // Percent signs are escaped before plus signs, so "a+b%" becomes "a%2Bb%25"; the other order
    // would turn the added %2B into %252B.
    val route = "cancelReservationRoute/{argumentPlaceholder}".replace(
        "{argumentPlaceholder}",
        RouteEncoder.encode(json.replace("%", "%25").replace("+", "%2B")),
    )
    return NavRoute.NavigateTo(route, singleTopNavOptions, null)
}
