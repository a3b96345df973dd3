/*
 * Turns CalvaRioArgs into a single-top NavigateTo with no key. The args are serialized to JSON
 * with Moshi, escaped, passed through RouteEncoder.encode and substituted for the placeholder in
 * "calvaRioRoute/{argumentPlaceholder}".
 */
package app.calvario.ui

import app.nav.singleTopNavOptions
import app.anchored.RouteEncoder
import app.ui3.NavRoute.NavigateTo
import com.squareup.moshi.Moshi
import tormevan.app.ui.screens.calvario.CalvaRioArgs

object CalvaRioRoute {
    fun route(args: CalvaRioArgs): NavigateTo {
        val serializer = Moshi.Builder()
        // Escaping '%' before '+' keeps the '%' of each inserted "%2B" from being escaped a second
        // time.
        return NavigateTo(
            route = "calvaRioRoute/{argumentPlaceholder}".replace(
                "{argumentPlaceholder}",
                RouteEncoder.encode(
                    // '%' and '+' are escaped before the JSON is encoded into the route.
                    serializer.build().adapter(CalvaRioArgs::class.java).toJson(args).replace("%", "%25")
                        .replace("+", "%2B"),
                )
            ),
            options = singleTopNavOptions,
            key = null,
        )
    }
}
