package wallet

import app.anchored.RouteEncoder
import app.nav.singleTopNavOptions
import app.ui3.NavRoute
import com.squareup.moshi.Moshi
import tormevan.app.ui.screens.wallet.WalletArgs

object WalletNavigation {
    /** "walletRoute/{argumentPlaceholder}" with [args] as JSON ('%' escaped before '+', as the other routes do). */
    fun route(args: WalletArgs): NavRoute.NavigateTo {
        val json = Moshi.Builder().build().adapter(WalletArgs::class.java).toJson(args)
        val route = "walletRoute/{argumentPlaceholder}".replace(
            "{argumentPlaceholder}",
            RouteEncoder.encode(json.replace("%", "%25").replace("+", "%2B")),
        )
        return NavRoute.NavigateTo(route, singleTopNavOptions, null)
    }
}
