package app.ui.coroutines

import androidx.navigation.NavGraphBuilder
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import app.paymentmethod.ui.HomeRouteEnterLambda
import app.paymentmethod.ui.HomeRouteExitLambda
import app.paymentmethod.ui.PaymentMethodComposables
import app.ui.deletecard.showDeleteCardDialog
import app.ui.paymentaddcard.AddPaymentCardScreen
import tormevan.app.ui.screens.webpayment.WebPaymentScreen

/**
 * The payment destinations of the root graph, under the routes the code navigates to: the payment
 * methods (paymentMethodDestination, the sharing home's payment row) and the "add a payment card"
 * prompt (PaymentMethodRouter.navigateToPayment with a message, createRoute) and the web payment
 * (WebPaymentRouter.navigateToWebPayment in the app), and the profile's delete-card dialog, and the cost
 * of saving a card (saveCardCostDestination, the payment methods' stripeNavigateToSaveCardCost).
 */
internal fun NavGraphBuilder.paymentDestinations() {
    composable(
        "paymentMethodRoute/{argumentPlaceholder}",
        enterTransition = { HomeRouteEnterLambda(this) as androidx.compose.animation.EnterTransition? },
        exitTransition = { HomeRouteExitLambda(this) as androidx.compose.animation.ExitTransition? },
        content = PaymentMethodComposables.lambda,
    )
    dialog("addPaymentCardRoute/{argumentPlaceholder}") { AddPaymentCardScreen(hiltViewModel()) }
    composable("webPaymentRoute/{argumentPlaceholder}") { WebPaymentScreen() }
    dialog("deleteCardRoute") { showDeleteCardDialog(hiltViewModel()) }
    dialog(app.savecardcost.ui.SAVE_CARD_COST_ROUTE) { app.savecardcost.ui.SaveCardCostScreen() }
}
