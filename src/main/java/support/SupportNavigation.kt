/*
 * Builds the navigation action that opens the support screen, with its arguments carried as JSON
 * inside the route.
 */
package support

import app.anchored.RouteEncoder
import app.nav.singleTopNavOptions
import app.ui3.NavRoute
import com.squareup.moshi.Moshi
import tormevan.app.ui.screens.support.SupportArgs

/** "supportRoute/{argumentPlaceholder}" with [args] as JSON ('%' escaped before '+', as the other routes do). */
fun supportNavigation(args: SupportArgs): NavRoute.NavigateTo {
    val json = Moshi.Builder().build().adapter(SupportArgs::class.java).toJson(args)
    // '%' must be escaped first so the '%' of "%2B" is not escaped again, e.g. "a+b%" becomes
    // "a%2Bb%25" before RouteEncoder runs.
    val route = "supportRoute/{argumentPlaceholder}".replace(
        "{argumentPlaceholder}",
        RouteEncoder.encode(json.replace("%", "%25").replace("+", "%2B")),
    )
    return NavRoute.NavigateTo(route, singleTopNavOptions, null)
}
