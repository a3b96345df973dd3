package app.paymentmethod.ui

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import tormevan.app.ui.screens.paymentmethod.PaymentMethodScreen

/**
 * Holds the destination content as one shared value; the nav entry argument is not used.
 */
object PaymentMethodComposables {
    /** Navigation destination content showing the payment method screen with its defaults. */
    val lambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        PaymentMethodScreen()
    }
}
