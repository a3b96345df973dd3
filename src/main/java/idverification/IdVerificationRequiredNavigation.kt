/*
 * Turns verification arguments into a navigation target: Moshi serializes them to JSON, the JSON
 * is escaped and passed through RouteEncoder, and the result fills the route's placeholder; route
 * just forwards to buildRoute.
 */
package idverification

import androidx.navigation.navOptions
import app.ui3.NavRoute
import tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredArgs
import app.anchored.RouteEncoder
import com.squareup.moshi.Moshi

object IdVerificationRequiredNavigation {
    @JvmStatic
    fun buildRoute(args: IdVerificationRequiredArgs): NavRoute.NavigateTo {
        val parsedArgs = Moshi.Builder()
        // Percent signs are escaped before plus signs; in the other order the %2B written for a
        // plus would become %252B.
        val encoded = RouteEncoder.encode(
            parsedArgs.build().adapter(IdVerificationRequiredArgs::class.java).toJson(args)
                .replace(oldValue = "%", newValue = "%25")
                .replace(oldValue = "+", newValue = "%2B"),
        )
        val navigationItem = "idVerificationRequiredRoute/{argumentPlaceholder}".replace(
            oldValue = "{argumentPlaceholder}",
            newValue = encoded,
        )
        // launchSingleTop keeps a second copy from stacking when this route is already on top.
        val navOptions = navOptions { launchSingleTop = true }
        return NavRoute.NavigateTo(navigationItem, navOptions, null)
    }

    @JvmStatic
    fun route(args: IdVerificationRequiredArgs): NavRoute.NavigateTo = buildRoute(args)
}
