package app.ui.paymentaddcard

import app.nav.singleTopNavOptions
import app.anchored.RouteEncoder
import app.ui3.NavRoute
import com.squareup.moshi.Moshi
import tormevan.app.ui.screens.paymentaddcard.AddPaymentCardArgs

/**
 * Creates a [NavRoute] instance for the Adding Payment Card screen with the provided arguments encoded as JSON into the route.
 */
fun createRoute(args: AddPaymentCardArgs): NavRoute.NavigateTo {
    // '%' is escaped before '+' so the '%' in "%2B" is not escaped a second time.
    val encoded = Moshi.Builder().build().adapter(AddPaymentCardArgs::class.java).toJson(args)
    // Escape '%' and '+' before encoding the arguments into the route
    val route = "addPaymentCardRoute/{argumentPlaceholder}".replace(
        "{argumentPlaceholder}",
        RouteEncoder.encode(encoded.replace("%", "%25").replace("+", "%2B")),
    )
    // launchSingleTop avoids stacking a second copy when this destination is already on top.
    return NavRoute.NavigateTo(
        route,
        singleTopNavOptions,
        null,
    )
}
