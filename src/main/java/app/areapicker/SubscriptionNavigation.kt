/*
 * Builds a navigation command to the subscriptions screen by serializing the arguments to JSON
 * with Moshi, escaping and encoding that JSON into the route, and attaching navigation options.
 */
package app.areapicker

import androidx.navigation.navOptions
import com.squareup.moshi.Moshi
import app.anchored.RouteEncoder
import app.ui3.NavRoute
import tormevan.app.ui.screens.subscriptions.SubscriptionArgs

object SubscriptionNavigation {
    fun subscriptionRoute(args: SubscriptionArgs): NavRoute.NavigateTo {
        val json = Moshi.Builder().build().adapter(SubscriptionArgs::class.java).toJson(args)
        // "%" и "+" экранируются до кодирования, чтобы аргумент пережил разбор маршрута
        val route = "subscriptionsRoute/{argumentPlaceholder}".replace(
            "{argumentPlaceholder}",
            RouteEncoder.encode(json.replace("%", "%25").replace("+", "%2B")),
        )
        // Only launchSingleTop is set, so no duplicate entry is stacked when this destination is
        // already on top.
        val navOptions = navOptions(SubscriptionRouteOptions)
        return NavRoute.NavigateTo(route, navOptions, null)
    }
}
