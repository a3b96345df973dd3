package app.paymenterror

import androidx.compose.runtime.Composable
import app.navigation.NavEntry

object PaymentErrorLambdas {
    /**
     * The nav entry is ignored; the view model comes from the default provider.
     */
    val previewLambda: @Composable (NavEntry) -> Unit = { PaymentErrorContent() }
}
