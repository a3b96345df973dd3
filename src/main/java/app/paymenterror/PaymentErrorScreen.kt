/*
 * Shows a payment error alert whose title and button text are localized strings looked up by key.
 * Dismissing the alert and pressing OK make the same navigate call, with options naming
 * paymentErrorRoute and true.
 */
package app.paymenterror

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import app.anchored.AlertDialogContent
import app.ui3.NavRoute
import app.ui.base.rememberString
import tormevan.app.ui.screens.paymenterror.PaymentErrorViewModel

@Composable
fun PaymentErrorContent(model: PaymentErrorViewModel = hiltViewModel()) {
  // Collecting as state recomposes the alert whenever the localized strings change.
  val localizedStrings by model.localizationRepository.localizedStrings().collectAsState()
  AlertDialogContent(
      onDismissRequest = {
        model.navigator.navigate(
            NavRoute.NavRouteOptions("paymentErrorRoute", true)
        )
      },
      icon = "\u26a0\ufe0f",
      title = rememberString(localizedStrings, "payment.error"),
      primaryText = rememberString(localizedStrings, "alert.ok"),
      onPrimary = {
        model.navigator.navigate(
            NavRoute.NavRouteOptions("paymentErrorRoute", true)
        )
      },
  )
}
