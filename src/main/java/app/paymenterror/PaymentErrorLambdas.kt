/*
 * Wraps PaymentErrorContent in a lambda that ignores the back stack entry it receives.
 */
package app.paymenterror

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object PaymentErrorLambdas {
    val previewLambda: @Composable (NavBackStackEntry) -> Unit = { PaymentErrorContent() }
}
