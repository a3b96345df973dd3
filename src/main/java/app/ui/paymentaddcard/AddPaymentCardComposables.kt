/*
 * Navigation destination that shows AddPaymentCardScreen and ignores the back-stack entry.
 */
package app.ui.paymentaddcard

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

val AddPaymentCardComposable: @Composable ((NavBackStackEntry) -> Unit) = {
    AddPaymentCardScreen()
}
