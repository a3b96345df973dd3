/*
 * Builds the wallet screen's navigation target by turning the args into JSON with Moshi, escaping
 * it, and putting it in the route's one path segment.
 */
package wallet

import app.anchored.RouteEncoder
import app.nav.singleTopNavOptions
import app.ui3.NavRoute
import com.squareup.moshi.Moshi
import tormevan.app.ui.screens.wallet.WalletArgs

/** The wallet screen's route: "walletRoute/{argumentPlaceholder}" with [WalletArgs] as JSON, single top. */
object WalletNavigation {
    @JvmStatic
    fun route(args: WalletArgs): NavRoute.NavigateTo = buildRoute(args)

    @JvmStatic
    fun buildRoute(args: WalletArgs): NavRoute.NavigateTo {
        // A new Moshi instance is built on every call.
        val json = Moshi.Builder().build().adapter(WalletArgs::class.java).toJson(args)
        // '%' becomes '%25' and '+' becomes '%2B' before RouteEncoder.encode. The wallet top-up
        // test needs two Uri.decode passes to get the JSON back.
        val route = "walletRoute/{argumentPlaceholder}".replace(
            "{argumentPlaceholder}",
            RouteEncoder.encode(json.replace("%", "%25").replace("+", "%2B")),
        )
        return NavRoute.NavigateTo(route, singleTopNavOptions, null)
    }
}
