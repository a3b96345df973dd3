/*
 * Shows the add-card alert with texts looked up from the repository's localized strings, and an
 * argument message can replace the default title. Dismissing the dialog or pressing close calls
 * the view model's onDismissRequest. Submit navigates with the argument's controlFlow wrapped in
 * an AddPaymentCardResult under the AddPaymentCardNavigationResult key.
 */
package app.ui.paymentaddcard

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import app.anchored.AlertDialogContent
import app.ui.base.rememberString
import androidx.compose.runtime.collectAsState
import app.ui3.NavRoute
import tormevan.app.ui.screens.paymentaddcard.AddPaymentCardViewModel

@Composable
fun AddPaymentCardScreen(model: AddPaymentCardViewModel = viewModel()) {
    // collectAsState recomposes this screen whenever the strings flow emits, so every text below
    // follows the current localization.
    val localizedStrings = model.repository.strings().collectAsState().value

    // Configure alert content for adding payment card
    val title = rememberString(localizedStrings, "alert.add.card.title")
    val description = rememberString(localizedStrings, "alert.add.card.description")
    val submit = rememberString(localizedStrings, "alert.add.card.submit")
    val close = rememberString(localizedStrings, "close.button")

    // A message from the arguments replaces the title and hides the description
    val actualTitle = model.args.message ?: title
    val actualDescription = if (model.args.message != null) null else description

    // Dismissing the dialog and pressing the secondary close button both end up in the same
    // onDismissRequest call.
    AlertDialogContent(
        onDismissRequest = { model.onDismissRequest() },
        icon = "💳",
        title = actualTitle,
        message = actualDescription,
        secondaryText = close,
        onSecondary = { model.onDismissRequest() },
        primaryText = submit,
        onPrimary = {
            // Close this screen and return the result to the caller
            model.navigator.navigate(
                NavRoute.NavRouteOptions(
                    "addPaymentCardRoute/{argumentPlaceholder}",
                    true,
                    NavRoute.NavArgument(
                        AddPaymentCardResult(model.args.controlFlow),
                        "AddPaymentCardNavigationResult",
                        null,
                    ),
                ),
            )
        },
    )
}
