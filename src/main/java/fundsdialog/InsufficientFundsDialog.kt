package fundsdialog

import app.routes.NavigationRoutes
import app.ui3.NavRoute
import tormevan.app.ui.screens.insufficientfunds.InsufficientFundsArgs

object InsufficientFundsDialog {
    /** Same route as [NavigationRoutes.insufficientFunds]: the wallet's top-up. */
    fun destination(args: InsufficientFundsArgs): NavRoute.NavigateTo = NavigationRoutes.insufficientFunds(args)
}
