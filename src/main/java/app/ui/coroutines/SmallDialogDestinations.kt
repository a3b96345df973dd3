package app.ui.coroutines

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.dialog
import app.apierror.compose.ApiErrorDialogSingletons
import app.generalerror.ui.GeneralErrorSingletons
import app.nocamera.NoCameraFeature
import app.paymenterror.PaymentErrorLambdas
import app.ui.nointernet.NoInternetContent
import app.ui.selection.SelectionScreenComposables
import app.wrongemail.WrongEmailComposables

/**
 * The small dialogs of the root graph, under the routes the code navigates to and pops: api error,
 * general error, no internet, no camera, wrong e-mail, payment error and the selection dialog.
 */
internal fun NavGraphBuilder.smallDialogs() {
    dialog("apiErrorRoute/{argumentPlaceholder}", content = ApiErrorDialogSingletons.previewContent)
    dialog("generalErrorRoute", content = GeneralErrorSingletons.content)
    dialog("noInternetRoute") { NoInternetContent(it) }
    dialog("noCameraFoundRoute", content = NoCameraFeature.noCameraContent)
    dialog("wrongEmailRoute", content = WrongEmailComposables.WrongEmailAlert)
    dialog("paymentErrorRoute", content = PaymentErrorLambdas.previewLambda)
    dialog("selectionRoute/{argumentPlaceholder}", content = SelectionScreenComposables.selectionScreenLambda)
}
