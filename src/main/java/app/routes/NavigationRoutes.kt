package app.routes

import app.anchored.RouteEncoder
import app.nav.singleTopNavOptions
import app.ui3.NavRoute
import com.squareup.moshi.Moshi
import tormevan.app.ui.screens.insufficientfunds.InsufficientFundsArgs
import tormevan.app.ui.screens.wallet.WalletArgs

object NavigationRoutes {
    /**
     * Insufficient funds opens the wallet's top-up, tagged with the flow and the required amount
     * (-1 when unknown), as "walletRoute/{argumentPlaceholder}" with WalletArgs as JSON.
     */
    @JvmStatic
    fun insufficientFunds(args: InsufficientFundsArgs): NavRoute.NavigateTo {
        val json = Moshi.Builder().build().adapter(WalletArgs::class.java)
            .toJson(WalletArgs(args.flow, requiredAmount = args.amount ?: -1))
        val route = "walletRoute/{argumentPlaceholder}".replace(
            "{argumentPlaceholder}",
            RouteEncoder.encode(json.replace("%", "%25").replace("+", "%2B")),
        )
        return NavRoute.NavigateTo(route, singleTopNavOptions, null)
    }
}
