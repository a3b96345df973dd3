/*
 * Shows a payment success dialog whose title is either the caller's message or a translated
 * default. Its button navigates back and carries a PaymentSuccessResult.
 */
package tv

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.base.rememberString
import app.anchored.AlertDialogContent
import androidx.compose.runtime.collectAsState
import tormevan.app.ui.screens.paymentsuccess.PaymentSuccessViewModel
import app.ui3.NavRoute

@Composable
fun PaymentSuccessScreen(model: PaymentSuccessViewModel = hiltViewModel()) {
    // Collecting translations as state recomposes the dialog when new strings arrive.
    val uiState by model.router.translations().collectAsState()
    val message = uiState.rememberString("payment.success")
    val done = uiState.rememberString("alert.ok")
    AlertDialogContent(
        icon = "😎",
        title = model.args.message ?: message,
        primaryText = done,
        onPrimary = {
            // Pops back to the requested route, or past this screen when none was given
            model.args.popUpToRoute?.also {
                // also returns the non-null route, so the elvis branch runs only when popUpToRoute
                // is null. Both branches pass the same result under the key
                // PaymentSuccessNavigationResult.
                model.navigator.navigate(
                    NavRoute.NavRouteOptions(
                        it,
                        true,
                        NavRoute.NavArgument(PaymentSuccessResult, "PaymentSuccessNavigationResult", null),
                    )
                )
            } ?: model.navigator.navigate(
                NavRoute.NavRouteOptions(
                    "paymentSuccessRoute/{argumentPlaceholder}",
                    true,
                    NavRoute.NavArgument(PaymentSuccessResult, "PaymentSuccessNavigationResult", null),
                )
            )
        },
    )
}
