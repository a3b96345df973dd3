package app.ui.coroutines

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import tormevan.app.ui.screens.wallet.WalletRoute
import promocode.PromoCodeComposables
import tormevan.app.ui.screens.corporateaccount.CorporateAccountScreen

/**
 * The wallet destinations of the root graph, under the routes the code navigates to: the wallet
 * (WalletNavigation: the sidebar's wallet row, a deposit or balance a ride needs) and sharing the
 * rider's promo code (the sidebar's free-rides button), and the payment-success dialog; the
 * corporate account form, which no code of the tree navigates to.
 */
internal fun NavGraphBuilder.walletDestinations() {
    composable("walletRoute/{argumentPlaceholder}") { WalletRoute(hiltViewModel()) }
    composable("sharePromoCodeRoute", content = PromoCodeComposables.screenContent)
    dialog("paymentSuccessRoute/{argumentPlaceholder}", content = tv.previewContent)
    composable("corporateAccountRoute/{argumentPlaceholder}") { CorporateAccountScreen(hiltViewModel()) }
}
