package app.ui.coroutines

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.paymentmethod.ui.HomeRouteEnterLambda
import app.paymentmethod.ui.HomeRouteExitLambda
import app.paymentmethod.ui.PaymentMethodComposables

/**
 * The payment destinations of the root graph, under the routes the code navigates to: the payment
 * methods (paymentMethodDestination, the sharing home's payment row).
 */
internal fun NavGraphBuilder.paymentDestinations() {
    composable(
        "paymentMethodRoute/{argumentPlaceholder}",
        enterTransition = { HomeRouteEnterLambda(this) as androidx.compose.animation.EnterTransition? },
        exitTransition = { HomeRouteExitLambda(this) as androidx.compose.animation.ExitTransition? },
        content = PaymentMethodComposables.lambda,
    )
}
