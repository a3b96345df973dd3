package app.calvario.ui

import androidx.navigation.navOptions
import app.anchored.encodeRouteArgument
import app.ui3.NavRoute.MandatoryUpdateRoute
import com.squareup.moshi.Moshi
import tormevan.app.ui.screens.calvario.CalvaRioArgs

object CalvaRioRoute {
    fun route(args: CalvaRioArgs): MandatoryUpdateRoute {
        val serializer = Moshi.Builder()
        // The args travel in the route as JSON. '%' is escaped before '+', so the '%' in a new
        // "%2B" is not escaped again: "a+b%" becomes "a%2Bb%25".
        return MandatoryUpdateRoute(
            route = "calvaRioRoute/{argumentPlaceholder}".replace(
                "{argumentPlaceholder}",
                encodeRouteArgument(
                    // '%' and '+' are escaped before the JSON is encoded into the route.
                    serializer.build().adapter(CalvaRioArgs::class.java).toJson(args).replace("%", "%25")
                        .replace("+", "%2B"),
                )
            ),
            navRouteOptions = navOptions {
                // Single-top keeps repeated navigation from stacking duplicates.
                launchSingleTop = true
            },
            argument = null,
        )
    }
}
