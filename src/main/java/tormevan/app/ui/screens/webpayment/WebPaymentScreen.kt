package tormevan.app.ui.screens.webpayment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.base.rememberString
import app.ui.webview.WebViewContent

/** The payment page of the args in the app's web view, under a bar whose back closes it. */
@Composable
fun WebPaymentScreen(model: WebPaymentViewModel = hiltViewModel()) {
    val strings by model.strings.localizedStrings().collectAsState()
    WebViewContent(rememberString(strings, "payment.web.title"), model.args.paymentUrl, model::onClose)
}
