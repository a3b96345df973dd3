/*
 * Builds the navigation command that opens the payment success screen, with its JSON arguments
 * embedded in the route.
 */
package tv

import androidx.navigation.navOptions
import app.anchored.RouteEncoder
import tormevan.app.ui.screens.paymentsuccess.PaymentSuccessArgs
import com.squareup.moshi.Moshi
import app.ui3.NavRoute

// Serializes the arguments to JSON and places them into the route
fun paymentSuccessRoute(args: PaymentSuccessArgs): NavRoute.NavigateTo {
    val json = Moshi.Builder().build().adapter(PaymentSuccessArgs::class.java).toJson(args)
    // % is escaped before +. In the reverse order the %2B just produced would become %252B.
    val route = "paymentSuccessRoute/{argumentPlaceholder}".replace(
        "{argumentPlaceholder}",
        RouteEncoder.encode(json.replace("%", "%25").replace("+", "%2B")),
    )
    // launchSingleTop reuses a matching destination already on top instead of stacking a
    // duplicate.
    val navOptions = navOptions { launchSingleTop = true }
    return NavRoute.NavigateTo(route, navOptions, null)
}
